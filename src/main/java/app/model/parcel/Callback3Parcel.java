/*
 * Declares no fields, just a creator SkippingCreator builds from the no-argument constructor and
 * an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 3, read and dropped before the unsupported-code exception.
 */
public final class Callback3Parcel {
    public static final Parcelable.Creator<Callback3Parcel> CREATOR =
            new SkippingCreator<>(Callback3Parcel::new, Callback3Parcel[]::new);
}
