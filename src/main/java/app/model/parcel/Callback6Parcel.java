/*
 * Declares no fields, just a creator SkippingCreator builds from the no-argument constructor and
 * an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 6, read and dropped before the unsupported-code exception.
 */
public final class Callback6Parcel {
    public static final Parcelable.Creator<Callback6Parcel> CREATOR =
            new SkippingCreator<>(Callback6Parcel::new, Callback6Parcel[]::new);
}
