/*
 * Serializes two strings, an int and a boolean as one SafeParcelWriter object; the wire order puts
 * the strings first, unlike the constructor, which takes the int first.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * ParcelCreator case 9. Layout: firstString as field 2, secondString as field 3, value as field 4,
 * flag as field 5.
 */
public final class NamedFlagParcel extends BaseParcelable {
    public static final Parcelable.Creator<NamedFlagParcel> CREATOR = new ParcelCreator(9);

    public final int value;

    public final String firstString;

    public final String secondString;

    public final boolean flag;

    public NamedFlagParcel(int value, String firstString, String secondString, boolean flag) {
        this.value = value;
        this.firstString = firstString;
        this.secondString = secondString;
        this.flag = flag;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 2, this.firstString);
        SafeParcelWriter.writeString(parcel, 3, this.secondString);
        // With value 4, strings a and b, and flag true, fields 2 and 3 hold the strings, field 4
        // holds 4 and field 5 holds 1.
        SafeParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.value);
        SafeParcelWriter.writeHeader(parcel, 5, 4);
        // The boolean goes out as int 1 or 0.
        parcel.writeInt(this.flag ? 1 : 0);
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
