// Stand-in for the Play services tasks library's queued completion listener; only the members this project calls.
package tasks;

import executor.CallbackExecutor;
import tracking.TaskTracker;

public final class ListenerEntry {
    private final CallbackExecutor executor;
    private final TaskTracker listener;

    public ListenerEntry(CallbackExecutor executor, TaskTracker listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void run(BasicTask task) {
        this.executor.execute(() -> this.listener.onComplete(task));
    }
}
