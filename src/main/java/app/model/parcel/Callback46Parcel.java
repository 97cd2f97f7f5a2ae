/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 46, read and dropped before the unsupported-code exception.
 */
public final class Callback46Parcel {
    public static final Parcelable.Creator<Callback46Parcel> CREATOR =
            new SkippingCreator<>(Callback46Parcel::new, Callback46Parcel[]::new);
}
