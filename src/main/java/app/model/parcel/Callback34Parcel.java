/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 34, read and dropped before the unsupported-code exception.
 */
public final class Callback34Parcel {
    public static final Parcelable.Creator<Callback34Parcel> CREATOR =
            new SkippingCreator<>(Callback34Parcel::new, Callback34Parcel[]::new);
}
