/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback codes 15 and 16, read and dropped before the unsupported-code exception.
 */
public final class Callback15Parcel {
    public static final Parcelable.Creator<Callback15Parcel> CREATOR =
            new SkippingCreator<>(Callback15Parcel::new, Callback15Parcel[]::new);
}
