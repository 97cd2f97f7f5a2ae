/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 17, read and dropped before the unsupported-code exception.
 */
public final class Callback17Parcel {
    public static final Parcelable.Creator<Callback17Parcel> CREATOR =
            new SkippingCreator<>(Callback17Parcel::new, Callback17Parcel[]::new);
}
