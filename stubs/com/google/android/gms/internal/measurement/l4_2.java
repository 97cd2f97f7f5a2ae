// Stand-in for the Play services library's safe-parcel writer (renamed l4_2); only the members this project calls.
package com.google.android.gms.internal.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Writes the layout b4_2 reads. */
public final class l4_2 {
    private l4_2() {
    }

    /** Opens a long-header field (or, with id 20293, an object); returns the start for D. */
    public static int A(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Closes what A opened by filling in its size. */
    public static void D(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Field header; the caller writes the body of the given size. */
    public static void z(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(size << 16 | id);
        }
    }

    public static void s(Parcel parcel, int id, String value) {
        if (value != null) {
            int start = A(parcel, id);
            parcel.writeString(value);
            D(parcel, start);
        }
    }

    @SuppressWarnings("unchecked")
    public static void v(Parcel parcel, int id, List list) {
        if (list != null) {
            int start = A(parcel, id);
            parcel.writeTypedList((List<Parcelable>) list);
            D(parcel, start);
        }
    }

    public static void r(Parcel parcel, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = A(parcel, id);
            value.writeToParcel(parcel, flags);
            D(parcel, start);
        }
    }
}
