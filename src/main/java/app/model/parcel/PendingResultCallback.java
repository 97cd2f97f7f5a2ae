/*
 * Completes a stored pending result from a binder callback, choosing by the kind fixed at
 * construction which of two callbacks it serves. Kind 0 handles onRequestResult by building a
 * StatusItemsResult, and kind 1 handles onEvent by building a StatusTextResult. A callback that
 * does not match the kind goes to WearableCallbackStub, which throws
 * UnsupportedOperationException. After the first result is set the reference is cleared, so later
 * deliveries build a result but set nothing.
 */
package app.model.parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.ArrayList;
import java.util.List;

public final class PendingResultCallback extends WearableCallbackStub {
   public WearablePendingResult pendingResult;
   public final int kind;
   public PendingResultCallback(WearablePendingResult pendingResult, int kind) {
      super();
      this.kind = kind;
      this.pendingResult = pendingResult;
   }

   @Override
   public void onRequestResult(StatusItemsParcel response) {
      switch(this.kind) {
         case 0: {
            // Copies into a fresh list, so a null items list from the parcel yields an empty list
            // rather than null.
            ArrayList items = new ArrayList();
            List received = response.items;
            if(received != null) {
               items.addAll(received);
            }

            int statusCode = response.statusCode;
            Status asStatus = android.support.v4.media.session.a_2.v(statusCode);
            StatusItemsResult result = new StatusItemsResult(asStatus, items);
            BasePendingResult pending = this.pendingResult;
            if(pending != null) {
               pending.setResult(result);
               this.pendingResult = null;
            }

            return;
         }
         default: {
            super.onRequestResult(response);
         }
      }
   }

   @Override
   public void onEvent(StatusTextParcel nodeParcel) {
      switch(this.kind) {
         case 1: {
            int statusCode = nodeParcel.statusCode;
            Status asStatus = android.support.v4.media.session.a_2.v(statusCode);
            String text = nodeParcel.text;
            StatusTextResult result = new StatusTextResult(asStatus, text);
            BasePendingResult pending = this.pendingResult;
            if(pending != null) {
               pending.setResult(result);
               this.pendingResult = null;
            }

            return;
         }

         default: {
            super.onEvent(nodeParcel);
         }
      }

   }
}
