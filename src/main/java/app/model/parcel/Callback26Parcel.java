/*
 * Declares no fields, only a creator that SkippingCreator builds from the no-argument constructor
 * and an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 26, read and dropped before the unsupported-code exception.
 */
public final class Callback26Parcel {
    public static final Parcelable.Creator<Callback26Parcel> CREATOR =
            new SkippingCreator<>(Callback26Parcel::new, Callback26Parcel[]::new);
}
