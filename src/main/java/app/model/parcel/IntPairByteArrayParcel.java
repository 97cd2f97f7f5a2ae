/*
 * Serializes two ints and an optional byte array into one SafeParcelWriter object; the wire order
 * is first, second, bytes, which differs from the constructor's argument order.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * ParcelCreator case 5. Layout: first as field 1, second as field 2, bytes as field 3.
 */
public final class IntPairByteArrayParcel extends BaseParcelable {
    public static final Parcelable.Creator<IntPairByteArrayParcel> CREATOR = new ParcelCreator(5);

    public final byte[] bytes;

    public final int first;

    public final int second;

    public IntPairByteArrayParcel(byte[] bytes, int first, int second) {
        this.bytes = bytes;
        this.first = first;
        this.second = second;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.first);
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.second);
        // With a null array field 3 is skipped, leaving only the two 4-byte fields; an empty array
        // still produces field 3, holding a length of zero.
        if (this.bytes != null) {
            int field = SafeParcelWriter.beginVariableData(parcel, 3);
            parcel.writeByteArray(this.bytes);
            SafeParcelWriter.finishVariableData(parcel, field);
        }
        // Closed last so the outer length spans the optional field.
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
