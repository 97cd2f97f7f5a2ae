/*
 * Pairs a Status with the list of items a request produced, both held as given in public final
 * fields.
 */
package app.model.parcel;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

/**
 * Result of a request (code 10): its status and the items it returned.
 */
public final class StatusItemsResult {
    public final Status status;
    public final ArrayList items;

    public StatusItemsResult(Status status, ArrayList items) {
        this.status = status;
        this.items = items;
    }
}
