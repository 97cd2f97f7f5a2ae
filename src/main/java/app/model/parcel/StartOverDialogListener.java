package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.internal.measurement.l4_2;
import creator.IndexedCreator;

import java.util.Objects;

/**
 * The item type of the layer's lists and ResponseParcel's payload. Layout: value as field 1.
 */
public final class StartOverDialogListener extends BaseParcelable {
    public static final Parcelable.Creator<StartOverDialogListener> CREATOR = new IndexedCreator(1);

    public final String value;

    public StartOverDialogListener(String value) {
        this.value = value;
    }

    public final boolean equals(Object obj) {
        return obj instanceof StartOverDialogListener && Objects.equals(this.value, ((StartOverDialogListener) obj).value);
    }

    public final int hashCode() {
        return Objects.hashCode(this.value);
    }

    public final String toString() {
        return String.valueOf(this.value);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = l4_2.A(parcel, 20293);
        l4_2.s(parcel, 1, this.value);
        l4_2.D(parcel, start);
    }
}
