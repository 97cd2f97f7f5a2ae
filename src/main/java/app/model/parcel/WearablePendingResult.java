package app.model.parcel;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * The pending result a PendingResultCallback completes: a StatusItemsResult (kind 0) or a
 * StatusTextResult (kind 1).
 */
public class WearablePendingResult extends BasePendingResult {
}
