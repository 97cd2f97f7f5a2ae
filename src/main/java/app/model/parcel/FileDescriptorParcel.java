/*
 * Serializes an int and a ParcelFileDescriptor as one SafeParcelWriter object, the int in a 4-byte
 * field and the descriptor as a nested Parcelable with its own header.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * ParcelCreator case 2. Layout: value as field 2, fileDescriptor as field 3.
 */
public final class FileDescriptorParcel extends BaseParcelable {
    public static final Parcelable.Creator<FileDescriptorParcel> CREATOR = new ParcelCreator(2);

    public final int value;

    public final ParcelFileDescriptor fileDescriptor;

    public FileDescriptorParcel(int value, ParcelFileDescriptor fileDescriptor) {
        this.value = value;
        this.fileDescriptor = fileDescriptor;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        // Numbering starts at 2; no field 1 is ever written.
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.value);
        // The caller's flags are passed on because ParcelFileDescriptor closes itself after
        // writing when they include PARCELABLE_WRITE_RETURN_VALUE.
        SafeParcelWriter.writeParcelable(parcel, 3, this.fileDescriptor, i);
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
