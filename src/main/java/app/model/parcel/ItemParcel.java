/*
 * Serializes an int and a nested ItemPayload as one SafeParcelWriter object, the int as a 4-byte
 * field and the payload as a nested object with its own header.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * ParcelCreator case 13. Layout: value as field 2, item as field 3.
 */
public final class ItemParcel extends BaseParcelable {
    public static final Parcelable.Creator<ItemParcel> CREATOR = new ParcelCreator(13);

    public final int value;

    public final ItemPayload item;

    public ItemParcel(int value, ItemPayload item) {
        this.value = value;
        this.item = item;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.value);
        // ItemPayload writes an empty object, so this field carries only headers and no content.
        SafeParcelWriter.writeParcelable(parcel, 3, this.item, i);
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
