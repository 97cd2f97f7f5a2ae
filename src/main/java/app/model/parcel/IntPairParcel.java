/*
 * Serializes two ints as a SafeParcelWriter object made of two fixed 4-byte fields inside an outer
 * header whose length is filled in last.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * ParcelCreator case 16. Layout: first as field 2, second as field 3.
 */
public final class IntPairParcel extends BaseParcelable {
    public static final Parcelable.Creator<IntPairParcel> CREATOR = new ParcelCreator(16);

    public final int first;

    public final int second;

    public IntPairParcel(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        // Ids start at 2, so no field 1 appears; with first 3 and second 9 the two fields hold 3,
        // then 9.
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.first);
        SafeParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.second);
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
