/*
 * Pairs an int count with a list of items and writes them in the field layout that ParcelCreator
 * type 1 reads back: the count as field 1 and the items as a typed list in field 2.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;

public final class CountedList extends BaseParcelable {
    public static final Parcelable.Creator<CountedList> CREATOR = new ParcelCreator(1);

    public final int count;

    public final List items;

    public CountedList(int i, ArrayList arrayList) {
        this.count = i;
        this.items = arrayList;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        // The header declares a 4-byte payload, so exactly one writeInt must follow it.
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.count);
        SafeParcelWriter.writeTypedList(parcel, 2, this.items);
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
