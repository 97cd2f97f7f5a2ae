package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.internal.measurement.l4_2;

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
        int start = l4_2.A(parcel, 20293);
        l4_2.z(parcel, 2, 4);
        parcel.writeInt(this.value);
        l4_2.s(parcel, 3, this.string);
        l4_2.D(parcel, start);
    }
}
