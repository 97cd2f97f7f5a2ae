// Stand-in for the Play services library's task tracker, in its two roles (tracker and completion listener); only the members this project calls.
package tracking;

import java.util.HashMap;
import java.util.Map;

import tasks.BasicTask;
import tasks.TaskSource;

public final class TaskTracker {
    /** Tracker role: availability by task source, until the task completes. */
    public final Map<TaskSource, Boolean> pendingTasks = new HashMap<>();
    private final TaskTracker tracker;
    private final TaskSource source;

    public TaskTracker() {
        this(null, null, 0, false);
    }

    /** Listener role: on completion, removes source from tracker's pending tasks. Only role 25 is used. */
    public TaskTracker(TaskTracker tracker, TaskSource source, int role, boolean flag) {
        this.tracker = tracker;
        this.source = source;
    }

    public void onComplete(BasicTask task) {
        this.tracker.pendingTasks.remove(this.source);
    }
}
