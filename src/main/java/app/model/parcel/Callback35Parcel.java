/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 35, read and dropped before the unsupported-code exception.
 */
public final class Callback35Parcel {
    public static final Parcelable.Creator<Callback35Parcel> CREATOR =
            new SkippingCreator<>(Callback35Parcel::new, Callback35Parcel[]::new);
}
