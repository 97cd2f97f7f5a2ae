/*
 * Carries a string and two ints as a three-field SafeParcel object read by ParcelCreator case 8.
 * The fields are written in id order, string first, although the constructor takes the ints first.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * ParcelCreator case 8. Layout: string as field 1, first as field 2, second as field 3.
 */
public final class TagParcel extends BaseParcelable {
    public static final Parcelable.Creator<TagParcel> CREATOR = new ParcelCreator(8);

    public final int first;

    public final int second;

    public final String string;

    public TagParcel(int first, int second, String string) {
        this.first = first;
        this.second = second;
        this.string = string;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 1, this.string);
        // Each int field needs its own header. Otherwise the reader would take the second int as
        // the next field's header.
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.first);
        SafeParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.second);
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
