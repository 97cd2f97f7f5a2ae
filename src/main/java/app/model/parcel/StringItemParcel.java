/*
 * A single-string value object. It crosses a Parcel as a one-field SafeParcel object
 * (IndexedCreator type 1) and compares, hashes and prints by that string.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import creator.IndexedCreator;

import java.util.Objects;

/**
 * The item type of the layer's lists and ResponseParcel's payload. Layout: value as field 1.
 */
public final class StringItemParcel extends BaseParcelable {
    public static final Parcelable.Creator<StringItemParcel> CREATOR = new IndexedCreator(1);

    public final String value;

    public StringItemParcel(String value) {
        this.value = value;
    }

    public final boolean equals(Object obj) {
        // Two items whose values are both null are equal, since Objects.equals treats two nulls as
        // equal.
        return obj instanceof StringItemParcel && Objects.equals(this.value, ((StringItemParcel) obj).value);
    }

    public final int hashCode() {
        // Agrees with equals: equal values give equal hashes, and a null value gives 0.
        return Objects.hashCode(this.value);
    }

    public final String toString() {
        // A null value prints as the text "null" instead of throwing.
        return String.valueOf(this.value);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 1, this.value);
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
