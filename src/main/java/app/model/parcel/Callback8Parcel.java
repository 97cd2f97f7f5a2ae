/*
 * Declares no fields, just a creator SkippingCreator builds from the no-argument constructor and
 * an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 8, read and dropped before the unsupported-code exception.
 */
public final class Callback8Parcel {
    public static final Parcelable.Creator<Callback8Parcel> CREATOR =
            new SkippingCreator<>(Callback8Parcel::new, Callback8Parcel[]::new);
}
