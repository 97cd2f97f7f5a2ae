/*
 * Declares no fields, just a creator SkippingCreator builds from the no-argument constructor and
 * an array factory.
 */
package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 9, read and dropped before the unsupported-code exception.
 */
public final class Callback9Parcel {
    public static final Parcelable.Creator<Callback9Parcel> CREATOR =
            new SkippingCreator<>(Callback9Parcel::new, Callback9Parcel[]::new);
}
