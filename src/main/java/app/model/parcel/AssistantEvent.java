package app.model.parcel;

import android.os.Parcelable;

/**
 * Payload of callback code 4, read and dropped before the unsupported-code exception.
 */
public final class AssistantEvent {
    public static final Parcelable.Creator<AssistantEvent> CREATOR =
            new SkippingCreator<>(AssistantEvent::new, AssistantEvent[]::new);
}
