/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 22, read and dropped before the unsupported-code exception.
 */
public final class Callback22Parcel {
    public static final Parcelable.Creator<Callback22Parcel> CREATOR =
            new SkippingCreator<>(Callback22Parcel::new, Callback22Parcel[]::new);
}
