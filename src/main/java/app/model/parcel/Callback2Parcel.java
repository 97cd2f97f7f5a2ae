/*
 * Declares no fields, just a creator SkippingCreator builds from the no-argument constructor and
 * an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 2, read and dropped before the unsupported-code exception.
 */
public final class Callback2Parcel {
    public static final Parcelable.Creator<Callback2Parcel> CREATOR =
            new SkippingCreator<>(Callback2Parcel::new, Callback2Parcel[]::new);
}
