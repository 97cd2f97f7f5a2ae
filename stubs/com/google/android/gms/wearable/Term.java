// Stand-in for the Play services wearable library's Term (an item of TermListParcel); only the members this project calls.
package com.google.android.gms.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.model.parcel.SkippingCreator;
import base.BaseParcelable;

/** No field is read, so it travels as an empty object. */
public final class Term extends BaseParcelable {
    public static final Parcelable.Creator<Term> CREATOR = new SkippingCreator<>(Term::new, Term[]::new);

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishVariableData(parcel, SafeParcelWriter.beginVariableData(parcel, 20293));
    }
}
