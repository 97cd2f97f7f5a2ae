package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.internal.measurement.l4_2;

/**
 * ParcelCreator case 14. Layout: value as field 2.
 */
public final class SingleIntParcel extends BaseParcelable {
    public static final Parcelable.Creator<SingleIntParcel> CREATOR = new ParcelCreator(14);

    public final int value;

    public SingleIntParcel(int value) {
        this.value = value;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = l4_2.A(parcel, 20293);
        l4_2.z(parcel, 2, 4);
        parcel.writeInt(this.value);
        l4_2.D(parcel, start);
    }
}
