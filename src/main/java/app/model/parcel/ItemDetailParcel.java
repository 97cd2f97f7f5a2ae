/*
 * Serializes four strings, a nested TagParcel, an optional float and a nested FlagListParcel as
 * one SafeParcelWriter object, the strings through writeString and the nested values through
 * writeParcelable, each behind its own field header.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * ParcelCreator case 19. Layout: firstString as field 1, secondString as field 2, tag as field 3,
 * thirdString as field 4, fourthString as field 5, floatValue as field 6, flagList as field 7.
 */
public final class ItemDetailParcel extends BaseParcelable {
    public static final Parcelable.Creator<ItemDetailParcel> CREATOR = new ParcelCreator(19);

    public final String firstString;

    public final String secondString;

    public final TagParcel tag;

    public final String thirdString;

    public final String fourthString;

    public final Float floatValue;

    public final FlagListParcel flagList;

    public ItemDetailParcel(String firstString, String secondString, TagParcel tag, String thirdString, String fourthString, Float floatValue, FlagListParcel flagList) {
        this.firstString = firstString;
        this.secondString = secondString;
        this.tag = tag;
        this.thirdString = thirdString;
        this.fourthString = fourthString;
        this.floatValue = floatValue;
        this.flagList = flagList;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        // Fields go out in id order 1 to 7, the same order as the constructor arguments.
        SafeParcelWriter.writeString(parcel, 1, this.firstString);
        SafeParcelWriter.writeString(parcel, 2, this.secondString);
        SafeParcelWriter.writeParcelable(parcel, 3, this.tag, i);
        SafeParcelWriter.writeString(parcel, 4, this.thirdString);
        SafeParcelWriter.writeString(parcel, 5, this.fourthString);
        // floatValue is boxed so that it can be absent: when it is null, field 6 is omitted, and
        // the unboxing below only runs after this check.
        if (this.floatValue != null) {
            // A present float takes a 4-byte header; 2.5f, for example, writes a header for field
            // 6, then the four bytes of 2.5f.
            SafeParcelWriter.writeHeader(parcel, 6, 4);
            parcel.writeFloat(this.floatValue);
        }
        // The caller's flags pass to both nested parcelables.
        SafeParcelWriter.writeParcelable(parcel, 7, this.flagList, i);
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
