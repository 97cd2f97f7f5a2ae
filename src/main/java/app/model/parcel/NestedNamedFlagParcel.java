/*
 * Serializes an int and a nested NamedFlagParcel as one SafeParcelWriter object; the nested value
 * writes its own complete object inside field 3.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * ParcelCreator case 3. Layout: value as field 2, namedFlag as field 3.
 */
public final class NestedNamedFlagParcel extends BaseParcelable {
    public static final Parcelable.Creator<NestedNamedFlagParcel> CREATOR = new ParcelCreator(3);

    public final int value;

    public final NamedFlagParcel namedFlag;

    public NestedNamedFlagParcel(int value, NamedFlagParcel namedFlag) {
        this.value = value;
        this.namedFlag = namedFlag;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.value);
        // The nested parcel's writeToParcel runs here with the same flags, so its four fields end
        // up inside this object's length.
        SafeParcelWriter.writeParcelable(parcel, 3, this.namedFlag, i);
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
