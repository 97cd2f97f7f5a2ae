/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 42, read and dropped before the unsupported-code exception.
 */
public final class Callback42Parcel {
    public static final Parcelable.Creator<Callback42Parcel> CREATOR =
            new SkippingCreator<>(Callback42Parcel::new, Callback42Parcel[]::new);
}
