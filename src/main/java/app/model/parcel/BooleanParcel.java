package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.internal.measurement.l4_2;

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
        int start = l4_2.A(parcel, 20293);
        l4_2.z(parcel, 1, 4);
        parcel.writeInt(this.value);
        l4_2.z(parcel, 2, 4);
        parcel.writeInt(this.flag ? 1 : 0);
        l4_2.D(parcel, start);
    }
}
