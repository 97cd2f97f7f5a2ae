/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 40, read and dropped before the unsupported-code exception.
 */
public final class Callback40Parcel {
    public static final Parcelable.Creator<Callback40Parcel> CREATOR =
            new SkippingCreator<>(Callback40Parcel::new, Callback40Parcel[]::new);
}
