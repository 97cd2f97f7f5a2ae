/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 27, read and dropped before the unsupported-code exception.
 */
public final class Callback27Parcel {
    public static final Parcelable.Creator<Callback27Parcel> CREATOR =
            new SkippingCreator<>(Callback27Parcel::new, Callback27Parcel[]::new);
}
