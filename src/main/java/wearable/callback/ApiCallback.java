/*
 * Base for queued API calls: it holds a type tag plus abstract hooks that run against a
 * connection, report failures and register with a tracker.
 */
package wearable.callback;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import tracking.TaskTracker;

public abstract class ApiCallback {
   public final int type;
   public ApiCallback(int type) {
      this.type = type;
   }

   public static Status statusFromRemoteException(RemoteException e) {
      // For example, a DeadObjectException with message "gone" gives "DeadObjectException: gone"
      // under status code 19; a null message appears as "null".
      StringBuilder sb = new StringBuilder(e.getClass().getSimpleName());
      sb.append(": ").append(e.getLocalizedMessage());
      String message = sb.toString();
      return new Status(19, message, null, null);
   }

   public abstract void addToTracker(TaskTracker tracker, boolean available);

   public abstract void onFailure(Exception e);

   public abstract void doExecute(ConnectionManager connection) throws DeadObjectException;

   public abstract void failWithStatus(Status status);
}
