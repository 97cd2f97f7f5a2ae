package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 15 (and of code 16), read and dropped before the unsupported-code exception.
 */
public final class Callback15Parcel {
    public static final Parcelable.Creator<Callback15Parcel> CREATOR = new SkippingCreator<>(Callback15Parcel::new, Callback15Parcel[]::new);
}
