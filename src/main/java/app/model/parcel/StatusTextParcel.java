/*
 * Carries a status code and a text across a Parcel. writeToParcel stores the code as field 2 and
 * the text as field 3, the ids IndexedCreator type 3 matches when reading.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import creator.IndexedCreator;

/**
 * An event (callback code 7). Layout as TextParcel: statusCode as field 2, text as field 3.
 */
public final class StatusTextParcel extends BaseParcelable {
    public static final Parcelable.Creator<StatusTextParcel> CREATOR = new IndexedCreator(3);

    public final int statusCode;

    public final String text;

    public StatusTextParcel(int statusCode, String text) {
        this.statusCode = statusCode;
        this.text = text;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        // The reader matches fields by id, not by position, so these ids are what IndexedCreator
        // type 3 depends on.
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.statusCode);
        SafeParcelWriter.writeString(parcel, 3, this.text);
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
