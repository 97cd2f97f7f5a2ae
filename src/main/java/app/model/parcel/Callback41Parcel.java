/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 41, read and dropped before the unsupported-code exception.
 */
public final class Callback41Parcel {
    public static final Parcelable.Creator<Callback41Parcel> CREATOR =
            new SkippingCreator<>(Callback41Parcel::new, Callback41Parcel[]::new);
}
