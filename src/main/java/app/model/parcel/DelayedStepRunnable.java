package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 6, read and dropped before the unsupported-code exception.
 */
public final class DelayedStepRunnable {
    public static final Parcelable.Creator<DelayedStepRunnable> CREATOR =
            new SkippingCreator<>(DelayedStepRunnable::new, DelayedStepRunnable[]::new);
}
