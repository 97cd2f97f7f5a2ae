// Stand-in for the Play services library's DataHolder (rows in cursor windows); only the members this project calls.
package com.google.android.gms.common.data;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.l4_2;

import app.model.parcel.ParcelCreator;
import base.BaseParcelable;

/** ParcelCreator case 23 reads it and fills r (column index by name) and v (row start per window). */
public final class DataHolder extends BaseParcelable {
    public static final Parcelable.Creator<DataHolder> CREATOR = new ParcelCreator(23);

    public final int version;
    /** Column names. */
    public final String[] q;
    public Bundle r;
    public final CursorWindow[] s;
    public int[] v;
    public final int statusCode;
    public final Bundle metadata;

    /** Absent names or windows are kept as empty arrays. */
    public DataHolder(int version, String[] columns, CursorWindow[] windows, int statusCode, Bundle metadata) {
        this.version = version;
        this.q = columns != null ? columns : new String[0];
        this.s = windows != null ? windows : new CursorWindow[0];
        this.statusCode = statusCode;
        this.metadata = metadata;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = l4_2.A(parcel, 20293);
        int field = l4_2.A(parcel, 1);
        parcel.writeStringArray(this.q);
        l4_2.D(parcel, field);
        field = l4_2.A(parcel, 2);
        parcel.writeTypedArray(this.s, flags);
        l4_2.D(parcel, field);
        l4_2.z(parcel, 3, 4);
        parcel.writeInt(this.statusCode);
        if (this.metadata != null) {
            field = l4_2.A(parcel, 4);
            parcel.writeBundle(this.metadata);
            l4_2.D(parcel, field);
        }
        l4_2.z(parcel, 1000, 4);
        parcel.writeInt(this.version);
        l4_2.D(parcel, start);
    }
}
