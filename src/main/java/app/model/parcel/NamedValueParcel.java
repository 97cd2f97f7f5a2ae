/*
 * Serializes two strings and a long as one SafeParcelWriter object, the strings through
 * writeString and the long as an 8-byte fixed field, all inside an outer header that is closed
 * last.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * ParcelCreator case 11. Layout: firstString as field 2, secondString as field 3, longValue as
 * field 4.
 */
public final class NamedValueParcel extends BaseParcelable {
    public static final Parcelable.Creator<NamedValueParcel> CREATOR = new ParcelCreator(11);

    public final String firstString;

    public final String secondString;

    public final long longValue;

    public NamedValueParcel(String firstString, String secondString, long longValue) {
        this.firstString = firstString;
        this.secondString = secondString;
        this.longValue = longValue;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        // Numbering starts at 2, so no field 1 appears in the output.
        SafeParcelWriter.writeString(parcel, 2, this.firstString);
        SafeParcelWriter.writeString(parcel, 3, this.secondString);
        // The header declares 8 bytes to match writeLong; a long of 42 still takes the full eight
        // bytes.
        SafeParcelWriter.writeHeader(parcel, 4, 8);
        parcel.writeLong(this.longValue);
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
