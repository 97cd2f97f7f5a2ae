/*
 * Serializes an int, a list of Parcelables and a nested TagParcel as one SafeParcelWriter object,
 * each nested value carrying its own header inside the outer one.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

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
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.value);
        // The raw list is written as a typed list, so every element must be Parcelable; the
        // element count goes out before the items.
        SafeParcelWriter.writeTypedList(parcel, 2, this.list);
        // The caller's flags are passed through to the nested tag.
        SafeParcelWriter.writeParcelable(parcel, 3, this.tag, i);
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
