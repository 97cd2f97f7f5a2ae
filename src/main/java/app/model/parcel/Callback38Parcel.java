/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 38, read and dropped before the unsupported-code exception.
 */
public final class Callback38Parcel {
    public static final Parcelable.Creator<Callback38Parcel> CREATOR =
            new SkippingCreator<>(Callback38Parcel::new, Callback38Parcel[]::new);
}
