/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 49, read and dropped before the unsupported-code exception.
 */
public final class Callback49Parcel {
    public static final Parcelable.Creator<Callback49Parcel> CREATOR =
            new SkippingCreator<>(Callback49Parcel::new, Callback49Parcel[]::new);
}
