/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 39, read and dropped before the unsupported-code exception.
 */
public final class Callback39Parcel {
    public static final Parcelable.Creator<Callback39Parcel> CREATOR =
            new SkippingCreator<>(Callback39Parcel::new, Callback39Parcel[]::new);
}
