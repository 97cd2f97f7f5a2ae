/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 30, read and dropped before the unsupported-code exception.
 */
public final class Callback30Parcel {
    public static final Parcelable.Creator<Callback30Parcel> CREATOR =
            new SkippingCreator<>(Callback30Parcel::new, Callback30Parcel[]::new);
}
