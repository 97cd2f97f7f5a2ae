/*
 * Holds a name and a list of entries in final fields and moves them through a Parcel. equals and
 * hashCode both use the same two fields, so instances that compare equal also hash alike.
 * writeToParcel sends the name as field 2 and the entries as a typed list in field 3. Reading is
 * left to the CREATOR built with IndexedCreator(4).
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import creator.IndexedCreator;
import util.Checks;

import java.util.ArrayList;
import java.util.List;

public final class CapabilityInfo extends BaseParcelable {
    public static final Parcelable.Creator<CapabilityInfo> CREATOR = new IndexedCreator(4);
    public final String name;

    public final List entries;

    public CapabilityInfo(String str, ArrayList arrayList) {
        this.name = str;
        this.entries = arrayList;
        Checks.notNull(str);
        Checks.notNull(arrayList);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CapabilityInfo.class != obj.getClass()) {
            return false;
        }
        CapabilityInfo capabilityInfo = (CapabilityInfo) obj;
        List otherEntries = capabilityInfo.entries;
        String otherName = capabilityInfo.name;
        String ownName = this.name;
        if (ownName != null ? !ownName.equals(otherName) : otherName != null) {
            return false;
        }
        List ownEntries = this.entries;
        // List.equals compares elements one by one in order, so the same entries in a different
        // order make the two objects unequal.
        return ownEntries != null ? ownEntries.equals(otherEntries) : otherEntries == null;
    }

    public final int hashCode() {
        String str = this.name;
        int hash = str != null ? str.hashCode() : 0;
        List list = this.entries;
        // Seeding with 31 gives, for a null name and an empty list, (0 + 31) * 31 + 1 = 962, since
        // an empty List hashes to 1.
        return ((hash + 31) * 31) + (list != null ? list.hashCode() : 0);
    }

    public final String toString() {
        String entriesText = String.valueOf(this.entries);
        // A name "x" with no entries prints as CapabilityInfo{x, []}.
        return "CapabilityInfo{" + this.name + ", " + entriesText + "}";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The name goes out as field 2 and the entries as field 3. The start from
        // SafeParcelWriter.beginVariableData is handed to SafeParcelWriter.finishVariableData after
        // the last field, so new fields belong between them.
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 2, this.name);
        SafeParcelWriter.writeTypedList(parcel, 3, this.entries);
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
