// Stand-in for the Play services library's DataHolder (rows in cursor windows); only the members this project calls.
package com.google.android.gms.common.data;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.model.parcel.ParcelCreator;
import base.BaseParcelable;

/**
 * ParcelCreator case 23 reads it and fills columnIndices (column index by name) and
 * windowRowOffsets (row start per window).
 */
public final class DataHolder extends BaseParcelable {
    public static final Parcelable.Creator<DataHolder> CREATOR = new ParcelCreator(23);

    public final int version;
    /** Column names. */
    public final String[] columns;
    public Bundle columnIndices;
    public final CursorWindow[] windows;
    public int[] windowRowOffsets;
    public final int statusCode;
    public final Bundle metadata;

    /** Absent names or windows are kept as empty arrays. */
    public DataHolder(int version, String[] columns, CursorWindow[] windows, int statusCode, Bundle metadata) {
        this.version = version;
        this.columns = columns != null ? columns : new String[0];
        this.windows = windows != null ? windows : new CursorWindow[0];
        this.statusCode = statusCode;
        this.metadata = metadata;
    }

    /**
     * Never closes the windows, whereas the Play services DataHolder closes itself after writing
     * when the flags carry PARCELABLE_WRITE_RETURN_VALUE.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        int field = SafeParcelWriter.beginVariableData(parcel, 1);
        parcel.writeStringArray(this.columns);
        SafeParcelWriter.finishVariableData(parcel, field);
        field = SafeParcelWriter.beginVariableData(parcel, 2);
        parcel.writeTypedArray(this.windows, flags);
        SafeParcelWriter.finishVariableData(parcel, field);
        SafeParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.statusCode);
        if (this.metadata != null) {
            field = SafeParcelWriter.beginVariableData(parcel, 4);
            parcel.writeBundle(this.metadata);
            SafeParcelWriter.finishVariableData(parcel, field);
        }
        SafeParcelWriter.writeHeader(parcel, 1000, 4);
        parcel.writeInt(this.version);
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
