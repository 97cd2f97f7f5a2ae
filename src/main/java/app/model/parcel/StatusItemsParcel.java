/*
 * Holds a status code and a list of items for transport. writeToParcel writes them as fields 1 and
 * 2 of one SafeParcel object, and IndexedCreator type 2 reads the same ids back, so both sides
 * must change together.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import creator.IndexedCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * A request result (callback code 10). Layout as CountedList: statusCode as field 1, items
 * (StringItemParcel) as field 2.
 */
public final class StatusItemsParcel extends BaseParcelable {
    public static final Parcelable.Creator<StatusItemsParcel> CREATOR = new IndexedCreator(2);

    public final int statusCode;

    public final List items;

    public StatusItemsParcel(int statusCode, ArrayList items) {
        this.statusCode = statusCode;
        // The list given is kept as is; no copy is made here.
        this.items = items;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.statusCode);
        // Each element is written through its own writeToParcel, so every item must be a
        // Parcelable in the layout the reader expects.
        SafeParcelWriter.writeTypedList(parcel, 2, this.items);
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
