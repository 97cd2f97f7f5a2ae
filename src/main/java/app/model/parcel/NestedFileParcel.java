package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.internal.measurement.l4_2;

/**
 * ParcelCreator case 3. Layout: value as field 2, namedFlag as field 3.
 */
public final class NestedFileParcel extends BaseParcelable {
    public static final Parcelable.Creator<NestedFileParcel> CREATOR = new ParcelCreator(3);

    public final int value;

    public final NamedFlagParcel namedFlag;

    public NestedFileParcel(int value, NamedFlagParcel namedFlag) {
        this.value = value;
        this.namedFlag = namedFlag;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = l4_2.A(parcel, 20293);
        l4_2.z(parcel, 2, 4);
        parcel.writeInt(this.value);
        l4_2.r(parcel, 3, this.namedFlag, i);
        l4_2.D(parcel, start);
    }
}
