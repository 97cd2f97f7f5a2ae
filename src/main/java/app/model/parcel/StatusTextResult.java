/*
 * Pairs a Status with the text of an event, both set once in the constructor.
 */
package app.model.parcel;

import com.google.android.gms.common.api.Status;

/**
 * Result of an event (code 7): its status and text.
 */
public final class StatusTextResult {
    public final Status status;
    public final String text;

    public StatusTextResult(Status status, String text) {
        this.status = status;
        this.text = text;
    }
}
