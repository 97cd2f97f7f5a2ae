/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 19, read and dropped before the unsupported-code exception.
 */
public final class Callback19Parcel {
    public static final Parcelable.Creator<Callback19Parcel> CREATOR =
            new SkippingCreator<>(Callback19Parcel::new, Callback19Parcel[]::new);
}
