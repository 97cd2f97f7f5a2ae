/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 28, read and dropped before the unsupported-code exception.
 */
public final class Callback28Parcel {
    public static final Parcelable.Creator<Callback28Parcel> CREATOR =
            new SkippingCreator<>(Callback28Parcel::new, Callback28Parcel[]::new);
}
