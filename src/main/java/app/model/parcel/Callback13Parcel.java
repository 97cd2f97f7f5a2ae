/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 13, read and dropped before the unsupported-code exception.
 */
public final class Callback13Parcel {
    public static final Parcelable.Creator<Callback13Parcel> CREATOR =
            new SkippingCreator<>(Callback13Parcel::new, Callback13Parcel[]::new);
}
