/*
 * Declares no fields, just a creator SkippingCreator builds from the no-argument constructor and
 * an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 4, read and dropped before the unsupported-code exception.
 */
public final class Callback4Parcel {
    public static final Parcelable.Creator<Callback4Parcel> CREATOR =
            new SkippingCreator<>(Callback4Parcel::new, Callback4Parcel[]::new);
}
