/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 43, read and dropped before the unsupported-code exception.
 */
public final class Callback43Parcel {
    public static final Parcelable.Creator<Callback43Parcel> CREATOR =
            new SkippingCreator<>(Callback43Parcel::new, Callback43Parcel[]::new);
}
