/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 18, read and dropped before the unsupported-code exception.
 */
public final class Callback18Parcel {
    public static final Parcelable.Creator<Callback18Parcel> CREATOR =
            new SkippingCreator<>(Callback18Parcel::new, Callback18Parcel[]::new);
}
