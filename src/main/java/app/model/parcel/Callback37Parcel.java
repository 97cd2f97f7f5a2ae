/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 37, read and dropped before the unsupported-code exception.
 */
public final class Callback37Parcel {
    public static final Parcelable.Creator<Callback37Parcel> CREATOR =
            new SkippingCreator<>(Callback37Parcel::new, Callback37Parcel[]::new);
}
