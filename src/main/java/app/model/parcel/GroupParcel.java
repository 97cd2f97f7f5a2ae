package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.internal.measurement.l4_2;

import java.util.ArrayList;
import java.util.List;

/**
 * ParcelCreator case 20. Layout: value as field 1, list as field 2, tag as field 3.
 */
public final class GroupParcel extends BaseParcelable {
    public static final Parcelable.Creator<GroupParcel> CREATOR = new ParcelCreator(20);

    public final int value;

    public final List list;

    public final TagParcel tag;

    public GroupParcel(int value, ArrayList list, TagParcel tag) {
        this.value = value;
        this.list = list;
        this.tag = tag;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = l4_2.A(parcel, 20293);
        l4_2.z(parcel, 1, 4);
        parcel.writeInt(this.value);
        l4_2.v(parcel, 2, this.list);
        l4_2.r(parcel, 3, this.tag, i);
        l4_2.D(parcel, start);
    }
}
