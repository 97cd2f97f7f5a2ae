/*
 * Carries an int and a list of Parcelable terms for ParcelCreator case 7. The int is written as
 * field 1 and the list as typed field 2 inside one framed object.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * ParcelCreator case 7. Layout: value as field 1, terms as field 2.
 */
public final class TermListParcel extends BaseParcelable {
    public static final Parcelable.Creator<TermListParcel> CREATOR = new ParcelCreator(7);

    public final int value;

    public final List terms;

    public TermListParcel(int value, ArrayList terms) {
        this.value = value;
        // The constructor keeps the list it receives, not a copy.
        this.terms = terms;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.value);
        // Each term goes through its own writeToParcel, so every element has to be a Parcelable.
        SafeParcelWriter.writeTypedList(parcel, 2, this.terms);
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
