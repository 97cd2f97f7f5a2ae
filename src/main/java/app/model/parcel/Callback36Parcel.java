/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 36, read and dropped before the unsupported-code exception.
 */
public final class Callback36Parcel {
    public static final Parcelable.Creator<Callback36Parcel> CREATOR =
            new SkippingCreator<>(Callback36Parcel::new, Callback36Parcel[]::new);
}
