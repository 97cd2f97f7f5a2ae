/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 20, read and dropped before the unsupported-code exception.
 */
public final class Callback20Parcel {
    public static final Parcelable.Creator<Callback20Parcel> CREATOR =
            new SkippingCreator<>(Callback20Parcel::new, Callback20Parcel[]::new);
}
