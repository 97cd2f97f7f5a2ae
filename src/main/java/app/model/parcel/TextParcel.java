/*
 * Has the same layout as StringParcel (an int as field 2, a string as field 3) but is read back
 * through ParcelCreator case 12, so the two stay separate types on the reading side.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * ParcelCreator case 12. Layout: value as field 2, string as field 3.
 */
public final class TextParcel extends BaseParcelable {
    public static final Parcelable.Creator<TextParcel> CREATOR = new ParcelCreator(12);

    public final int value;

    public final String string;

    public TextParcel(int value, String string) {
        this.value = value;
        this.string = string;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        // The 4 in the header is the byte size of the int written right after it.
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.value);
        SafeParcelWriter.writeString(parcel, 3, this.string);
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
