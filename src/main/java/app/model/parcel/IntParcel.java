/*
 * Serializes one int as a SafeParcelWriter object holding a single 4-byte field.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * ParcelCreator case 17. Layout: value as field 2.
 */
public final class IntParcel extends BaseParcelable {
    public static final Parcelable.Creator<IntParcel> CREATOR = new ParcelCreator(17);

    public final int value;

    public IntParcel(int value) {
        this.value = value;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        // The id is 2, not 1, so matching readers key on id 2; the object body is one header plus
        // four bytes.
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.value);
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
