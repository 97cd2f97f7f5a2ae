/*
 * Checks how BestEffortCallback and TaskCallback complete a TaskSource's task. request wraps a
 * lambda in a TaskApiCall whose doExecute runs it with the connection's client, and each test then
 * reads the task's result, exception or completion flag. The tracker check shows that a source
 * registered through addToTracker is removed once its call completes.
 */
package wearable.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;

import java.util.HashMap;

import apierror.ErrorMapper;
import errors.ResolvableStatusException;
import errors.StatusException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tasks.TaskSource;
import tracking.TaskTracker;

@RunWith(RobolectricTestRunner.class)
public class CallbackTest {
    interface RemoteCall {
        void run(Object client, TaskSource source) throws RemoteException;
    }

    /**
     * The first argument is the auto-resolve flag; with true, BestEffortCallback's constructor
     * rejects the call, as the last check shows.
     */
    static TaskApiCall request(boolean autoResolve, RemoteCall call) {
        return new TaskApiCall(autoResolve, null) {
            @Override
            public void doExecute(Object client, TaskSource source) throws RemoteException {
                call.run(client, source);
            }
        };
    }

    /**
     * Shared by all tests; the calls receive its client, the string client, which the first test
     * sets as the result.
     */
    static final ConnectionManager CONNECTION = new ConnectionManager("client", new HashMap<>());

    @Test
    public void callbacksCompleteTheirTasks() throws Exception {
        TaskSource source = new TaskSource();
        BestEffortCallback callback = new BestEffortCallback(request(false, (client, s) -> s.setResult(client)), source, new ErrorMapper());
        TaskTracker tracker = new TaskTracker();
        // With true, the tracker records the source as pending with TRUE; completing the call
        // removes that entry.
        callback.addToTracker(tracker, true);
        assertEquals(Boolean.TRUE, tracker.pendingTasks.get(source));
        callback.doExecute(CONNECTION);
        assertEquals("client", source.task.result);
        assertTrue(tracker.pendingTasks.isEmpty());

        TaskSource removed = new TaskSource();
        // Executing a TaskCallback completes its task with FALSE.
        new TaskCallback(removed).doExecute(CONNECTION);
        assertEquals(Boolean.FALSE, removed.task.result);
    }

    @Test
    public void bestEffortFailures() throws Exception {
        TaskSource remote = new TaskSource();
        new BestEffortCallback(request(false, (c, s) -> {
            throw new RemoteException("down");
        }), remote, new ErrorMapper()).doExecute(CONNECTION);
        // ErrorMapper turns the RemoteException into a StatusException of exactly that class, not
        // a subclass, with code 19 and a message made of the exception's simple class name and its
        // text.
        StatusException error = (StatusException) remote.task.exception;
        assertEquals(StatusException.class, error.getClass());
        assertEquals(19, error.status.statusCode);
        assertEquals("RemoteException: down", error.status.message);

        TaskSource resolvable = new TaskSource();
        PendingIntent resolution = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // failWithStatus does not run the remote call, so a null lambda is enough here. A status
        // with a resolution becomes a ResolvableStatusException carrying that same PendingIntent.
        new BestEffortCallback(request(false, null), resolvable, new ErrorMapper()).failWithStatus(new Status(6, "resolve", resolution, null));
        assertSame(resolution, ((ResolvableStatusException) resolvable.task.exception).status.resolution);

        TaskSource dead = new TaskSource();
        BestEffortCallback deadCallback = new BestEffortCallback(request(false, (c, s) -> {
            throw new DeadObjectException();
        }), dead, new ErrorMapper());
        // A DeadObjectException is not mapped: it escapes doExecute and leaves the task
        // incomplete.
        assertThrows(DeadObjectException.class, () -> deadCallback.doExecute(CONNECTION));
        assertFalse(dead.task.complete);

        assertThrows(IllegalArgumentException.class, () -> new BestEffortCallback(request(true, null), new TaskSource(), new ErrorMapper()));
    }
}
