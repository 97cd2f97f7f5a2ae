// Stand-in for the Play services library's SafeParcelWriter (writes safe-parcel fields); only the members this project calls.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Writes the layout SafeParcelReader reads. */
public final class SafeParcelWriter {
    private SafeParcelWriter() {
    }

    /** Opens a long-header field (or, with id 20293, an object); returns the start for finishVariableData. */
    public static int beginVariableData(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Closes what beginVariableData opened by filling in its size. */
    public static void finishVariableData(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Field header; the caller writes the body of the given size. */
    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(size << 16 | id);
        }
    }

    public static void writeString(Parcel parcel, int id, String value) {
        // The library's writeString takes a further writeNull flag; this stub has none and behaves
        // as with false, writing no field for null, so the reader never sees that id.
        if (value != null) {
            int start = beginVariableData(parcel, id);
            parcel.writeString(value);
            finishVariableData(parcel, start);
        }
    }

    @SuppressWarnings("unchecked")
    public static void writeTypedList(Parcel parcel, int id, List list) {
        if (list != null) {
            int start = beginVariableData(parcel, id);
            parcel.writeTypedList((List<Parcelable>) list);
            finishVariableData(parcel, start);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = beginVariableData(parcel, id);
            value.writeToParcel(parcel, flags);
            finishVariableData(parcel, start);
        }
    }
}
