/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 29, read and dropped before the unsupported-code exception.
 */
public final class Callback29Parcel {
    public static final Parcelable.Creator<Callback29Parcel> CREATOR =
            new SkippingCreator<>(Callback29Parcel::new, Callback29Parcel[]::new);
}
