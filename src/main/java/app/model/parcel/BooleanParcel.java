/*
 * Serializes an int and a boolean into one SafeParcelWriter object: an outer header is opened,
 * each value goes behind its own 4-byte field header, and the outer length is filled in last.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * ParcelCreator case 6. Layout: value as field 1, flag as field 2.
 */
public final class BooleanParcel extends BaseParcelable {
    public static final Parcelable.Creator<BooleanParcel> CREATOR = new ParcelCreator(6);

    public final int value;

    public final boolean flag;

    public BooleanParcel(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.value);
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        // The boolean travels as an int, 1 or 0, to fit the 4-byte header; value 7 with flag true
        // gives 7 in field 1 and 1 in field 2.
        parcel.writeInt(this.flag ? 1 : 0);
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
