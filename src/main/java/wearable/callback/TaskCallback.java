/*
 * Task-backed callback whose execution removes the entry stored under the null key in
 * connection.listeners, and completes the task with false when none was there. Statuses become
 * StatusException, and runtime errors are set directly on the task. addToTracker registers
 * nothing.
 */
package wearable.callback;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import errors.StatusException;
import features.ApiFeature;
import tasks.TaskSource;
import tracking.TaskTracker;

public final class TaskCallback extends FeatureCallback {

   public final TaskSource taskSource;

   public TaskCallback(TaskSource taskSource) {
      super(4);
      this.taskSource = taskSource;
   }

   @Override
   public void failWithStatus(Status status) {
      StatusException error = new StatusException(status);
      this.taskSource.setException(error);
   }

   @Override
   public void onFailure(Exception e) {
      this.taskSource.setException(e);
   }

   @Override
   public void doExecute(ConnectionManager connection) throws DeadObjectException {
      try {
         if(false) {
            // keeps the checked catch clauses below valid
            throw (DeadObjectException) null;
         }
         this.executeRemove(connection);
      } catch (DeadObjectException e) {
         // A DeadObjectException both fails the task with a status and is rethrown, so the task is
         // finished before the exception reaches the caller.
         Status status = ApiCallback.statusFromRemoteException(e);
         this.failWithStatus(status);
         throw e;
      } catch (RemoteException e) {
         Status status = ApiCallback.statusFromRemoteException(e);
         this.failWithStatus(status);
      } catch (RuntimeException e) {
         this.taskSource.setException(e);
      }

   }

   @Override
   public void addToTracker(TaskTracker tracker, boolean available) {}

   @Override
   public boolean shouldAutoResolveMissingFeatures(ConnectionManager connection) {
      // When no value is stored under the null key, no auto-resolution is requested, and
      // getRequiredFeatures likewise returns null.
      Object value = connection.listeners.get((Object) null);
      if (value == null) {
         return false;
      } else
         throw new ClassCastException();
   }

   @Override
   public ApiFeature[] getRequiredFeatures(ConnectionManager connection) {
      Object value = connection.listeners.get((Object) null);
      if (value == null) {
         return null;
      } else
         throw new ClassCastException();
   }

   public void executeRemove(ConnectionManager connection) {
      Object removed = connection.listeners.remove((Object) null);
      if (removed == null) {
         this.taskSource.setResult(Boolean.FALSE);
      } else {
         throw new ClassCastException();
      }
   }
}
