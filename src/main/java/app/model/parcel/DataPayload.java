/*
 * Encodes as an empty SafeParcelWriter object: the outer header is opened and closed at once,
 * giving a body length of zero.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Nested payload whose fields nothing reads; it travels as an empty object.
 */
public final class DataPayload extends BaseParcelable {
    public static final Parcelable.Creator<DataPayload> CREATOR = new SkippingCreator<>(DataPayload::new, DataPayload[]::new);

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The header is still written so that a parent nesting this object gets a well-formed,
        // empty entry.
        SafeParcelWriter.finishVariableData(parcel, SafeParcelWriter.beginVariableData(parcel, 20293));
    }
}
