/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 14, read and dropped before the unsupported-code exception.
 */
public final class Callback14Parcel {
    public static final Parcelable.Creator<Callback14Parcel> CREATOR =
            new SkippingCreator<>(Callback14Parcel::new, Callback14Parcel[]::new);
}
