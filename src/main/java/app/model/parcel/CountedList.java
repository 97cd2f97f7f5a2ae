package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.internal.measurement.l4_2;

import java.util.ArrayList;
import java.util.List;

public final class CountedList extends BaseParcelable {
    /**
     * ParcelCreator case 1 reads this layout: count as field 1 and items as field 2.
     */
    public static final Parcelable.Creator<CountedList> CREATOR = new ParcelCreator(1);

    public final int count;

    public final List items;

    public CountedList(int i, ArrayList arrayList) {
        this.count = i;
        this.items = arrayList;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = l4_2.A(parcel, 20293);
        // This header must precede the raw writeInt so the reader sees field 1.
        l4_2.z(parcel, 1, 4);
        parcel.writeInt(this.count);
        l4_2.v(parcel, 2, this.items);
        l4_2.D(parcel, start);
    }
}
