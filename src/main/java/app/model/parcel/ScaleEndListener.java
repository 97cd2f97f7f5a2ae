package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.internal.measurement.l4_2;

/**
 * ParcelCreator case 5. Layout: first as field 1, second as field 2, bytes as field 3.
 */
public final class ScaleEndListener extends BaseParcelable {
    public static final Parcelable.Creator<ScaleEndListener> CREATOR = new ParcelCreator(5);

    public final byte[] bytes;

    public final int first;

    public final int second;

    public ScaleEndListener(byte[] bytes, int first, int second) {
        this.bytes = bytes;
        this.first = first;
        this.second = second;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = l4_2.A(parcel, 20293);
        l4_2.z(parcel, 1, 4);
        parcel.writeInt(this.first);
        l4_2.z(parcel, 2, 4);
        parcel.writeInt(this.second);
        if (this.bytes != null) {
            int field = l4_2.A(parcel, 3);
            parcel.writeByteArray(this.bytes);
            l4_2.D(parcel, field);
        }
        l4_2.D(parcel, start);
    }
}
