// Stand-in for the Play services library's safe-parcel reader (renamed b4_2); only the members this project calls.
package com.google.android.gms.internal.measurement;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * Object: int 0xFFFF4F45 (id 20293, long form), int length, then fields. Field header: int
 * (size << 16 | id), or (0xFFFF0000 | id) followed by an int size.
 */
public final class b4_2 {
    private b4_2() {
    }

    /** Reads an object header and returns the position where the object ends. */
    public static int H(Parcel parcel) {
        int header = parcel.readInt();
        int size = D(parcel, header);
        int start = parcel.dataPosition();
        int end = start + size;
        if ((char) header != 20293 || end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Bad object header " + Integer.toHexString(header) + " size " + size + " at " + start);
        }
        return end;
    }

    /** Field size from its header. */
    public static int D(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    public static void N(Parcel parcel, int size, int expected) {
        if (size != expected) {
            throw new BadParcelableException("Field size " + size + ", expected " + expected);
        }
    }

    public static int B(Parcel parcel, int header) {
        N(parcel, D(parcel, header), 4);
        return parcel.readInt();
    }

    public static boolean z(Parcel parcel, int header) {
        N(parcel, D(parcel, header), 4);
        return parcel.readInt() != 0;
    }

    public static long C(Parcel parcel, int header) {
        N(parcel, D(parcel, header), 8);
        return parcel.readLong();
    }

    /** Skips a field. */
    public static void E(Parcel parcel, int header) {
        int size = D(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /** Checks that the object ended where its header said. */
    public static void s(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread: at " + parcel.dataPosition() + ", object ends at " + end);
        }
    }

    public static String o(Parcel parcel, int header) {
        return read(parcel, header, Parcel::readString);
    }

    public static byte[] l(Parcel parcel, int header) {
        return read(parcel, header, Parcel::createByteArray);
    }

    public static <T> T n(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return read(parcel, header, creator::createFromParcel);
    }

    public static <T> ArrayList<T> r(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return read(parcel, header, p -> p.createTypedArrayList(creator));
    }

    public static <T> T[] q(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return read(parcel, header, p -> p.createTypedArray(creator));
    }

    public static ArrayList<String> p(Parcel parcel, int header) {
        return read(parcel, header, Parcel::createStringArrayList);
    }

    public static Bundle k(Parcel parcel, int header) {
        return read(parcel, header, Parcel::readBundle);
    }

    /** A variable-size field: size 0 reads as null; otherwise read, then go to the field's end. */
    private static <T> T read(Parcel parcel, int header, Function<Parcel, T> reader) {
        int size = D(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = reader.apply(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }
}
