/*
 * Runs a TaskApiCall against a connection and routes every outcome into a TaskSource. Results come
 * from the request itself, RemoteExceptions become status failures, and runtime errors become task
 * exceptions. A DeadObjectException is rethrown without touching the task. addToTracker records
 * the task in the tracker's pendingTasks map and attaches a tracker listener to the task.
 */
package wearable.callback;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;

import java.util.Map;

import apierror.ErrorMapper;
import errors.ResolvableStatusException;
import errors.StatusException;
import executor.CallbackExecutor;
import features.ApiFeature;
import tasks.BasicTask;
import tasks.ExecutorHolder;
import tasks.ListenerEntry;
import tasks.TaskSource;
import tracking.TaskTracker;

public final class BestEffortCallback extends FeatureCallback {
   public final TaskSource taskSource;
   public final TaskApiCall request;
   public final ErrorMapper client;
   public BestEffortCallback(TaskApiCall request, TaskSource taskSource, ErrorMapper client) {
      super(2);
      this.taskSource = taskSource;
      this.request = request;
      this.client = client;
      // The constructor rejects requests flagged for auto-resolving missing features, so the flag
      // that shouldAutoResolveMissingFeatures reports was false at construction.
      boolean autoResolve = request.autoResolveMissingFeatures;
      if(autoResolve) {
         throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
      }
   }

   @Override
   public void failWithStatus(Status status) {
      boolean hasResolution = status.resolution != null;
      this.client.getClass();
      // A status with a non-null resolution becomes a ResolvableStatusException. Every other status becomes
      // a plain StatusException.
      if(hasResolution) {
         ResolvableStatusException resolvable = new ResolvableStatusException(status);
         this.taskSource.setException(resolvable);
      } else {
         StatusException error = new StatusException(status);
         this.taskSource.setException(error);
      }
   }

   @Override
   public void onFailure(Exception e) {
      this.taskSource.setException(e);
   }

   @Override
   public void doExecute(ConnectionManager connection) throws DeadObjectException {
      TaskSource source = this.taskSource;

      try {
         if(false) {
            // keeps the checked catch clauses below valid
            throw (DeadObjectException) null;
         }
         this.request.doExecute(connection.client, source);
      } catch (DeadObjectException e) {
         // Unlike in TaskCallback, the task is left unresolved here, and the exception is only
         // passed up to the caller of doExecute.
         throw e;
      } catch (RemoteException e) {
         // Other RemoteExceptions become a status with code 19; because that status has no
         // resolution, failWithStatus ends it as a plain StatusException.
         Status status = ApiCallback.statusFromRemoteException(e);
         this.failWithStatus(status);
      } catch (RuntimeException e) {
         this.taskSource.setException(e);
      }

   }

   @Override
   public void addToTracker(TaskTracker tracker, boolean available) {
      Map tasks = (Map) tracker.pendingTasks;
      Boolean value = Boolean.valueOf(available);
      TaskSource source = this.taskSource;
      tasks.put(source, value);
      BasicTask task = source.task;
      // Queues a TaskTracker listener on the task with the default executor, and calls
      // notifyListeners only once the entry is in the queue.
      TaskTracker listener = new TaskTracker(tracker, source, 25, false);
      CallbackExecutor executor = ExecutorHolder.DEFAULT;
      ListenerEntry entry = new ListenerEntry(executor, listener);
      task.listenerQueue.add(entry);
      task.notifyListeners();
   }

   @Override
   public boolean shouldAutoResolveMissingFeatures(ConnectionManager connection) {
      return this.request.autoResolveMissingFeatures;
   }

   @Override
   public ApiFeature[] getRequiredFeatures(ConnectionManager connection) {
      return (ApiFeature[]) this.request.features;
   }
}
