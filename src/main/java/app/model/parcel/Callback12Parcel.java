/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 12, read and dropped before the unsupported-code exception.
 */
public final class Callback12Parcel {
    public static final Parcelable.Creator<Callback12Parcel> CREATOR =
            new SkippingCreator<>(Callback12Parcel::new, Callback12Parcel[]::new);
}
