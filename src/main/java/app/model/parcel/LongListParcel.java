/*
 * Serializes an int, a long and a list of Parcelables as one SafeParcelWriter object, using 4-byte
 * and 8-byte fixed fields followed by a typed list.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * ParcelCreator case 18. Layout: value as field 2, longValue as field 3, list as field 4.
 */
public final class LongListParcel extends BaseParcelable {
    public static final Parcelable.Creator<LongListParcel> CREATOR = new ParcelCreator(18);

    public final int value;

    public final long longValue;

    public final List list;

    public LongListParcel(int value, long longValue, ArrayList list) {
        this.value = value;
        this.longValue = longValue;
        this.list = list;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.value);
        // A long takes a header declaring 8 bytes, unlike the 4-byte int before it.
        SafeParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(this.longValue);
        // Every list element must be Parcelable, because the raw List is written with
        // writeTypedList.
        SafeParcelWriter.writeTypedList(parcel, 4, this.list);
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
