/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 23, read and dropped before the unsupported-code exception.
 */
public final class Callback23Parcel {
    public static final Parcelable.Creator<Callback23Parcel> CREATOR =
            new SkippingCreator<>(Callback23Parcel::new, Callback23Parcel[]::new);
}
