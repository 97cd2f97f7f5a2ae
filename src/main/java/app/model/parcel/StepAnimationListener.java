package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.internal.measurement.l4_2;
import creator.IndexedCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * A request result (callback code 10). Layout as CountedList: statusCode as field 1, items
 * (StartOverDialogListener) as field 2.
 */
public final class StepAnimationListener extends BaseParcelable {
    public static final Parcelable.Creator<StepAnimationListener> CREATOR = new IndexedCreator(2);

    public final int statusCode;

    public final List items;

    public StepAnimationListener(int statusCode, ArrayList items) {
        this.statusCode = statusCode;
        this.items = items;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = l4_2.A(parcel, 20293);
        l4_2.z(parcel, 1, 4);
        parcel.writeInt(this.statusCode);
        l4_2.v(parcel, 2, this.items);
        l4_2.D(parcel, start);
    }
}
