/*
 * Serializes a boolean and an optional string list as one SafeParcelWriter object, the boolean as
 * a 4-byte int and the list as a variable-length field.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * ParcelCreator case 21. Layout: flag as field 1, list as field 2.
 */
public final class FlagListParcel extends BaseParcelable {
    public static final Parcelable.Creator<FlagListParcel> CREATOR = new ParcelCreator(21);

    public final List list;

    public final boolean flag;

    public FlagListParcel(ArrayList list, boolean flag) {
        this.list = list;
        this.flag = flag;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        // true becomes 1 and false becomes 0 to fit the 4-byte header.
        parcel.writeInt(this.flag ? 1 : 0);
        // A null list omits field 2; a non-null list must hold only strings, because
        // writeStringList writes each element as a String.
        if (this.list != null) {
            int field = SafeParcelWriter.beginVariableData(parcel, 2);
            parcel.writeStringList(this.list);
            SafeParcelWriter.finishVariableData(parcel, field);
        }
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
