/*
 * Carries an int and a DataPayload across a Parcel in the SafeParcel format. writeToParcel frames
 * both fields in one object, and ParcelCreator case 10 reads them back.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * ParcelCreator case 10. Layout: value as field 2, payload as field 3.
 */
public final class ParcelableDataParcel extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableDataParcel> CREATOR = new ParcelCreator(10);

    public final int value;

    public final DataPayload payload;

    public ParcelableDataParcel(int value, DataPayload payload) {
        this.value = value;
        this.payload = payload;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Every write sits between beginVariableData and finishVariableData. The finish call fills
        // in the object's length at this start position, so a reader can jump to the object's end.
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        // The header announces field 2 with a fixed 4-byte body, which the writeInt below fills.
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.value);
        // The flags i are passed on to the payload's own write.
        SafeParcelWriter.writeParcelable(parcel, 3, this.payload, i);
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
