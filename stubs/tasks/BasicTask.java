// Stand-in for the Play services tasks library's task; only the members this project calls.
package tasks;

import java.util.ArrayDeque;
import java.util.Queue;

public final class BasicTask {
    public final Queue<ListenerEntry> listenerQueue = new ArrayDeque<>();
    public boolean complete;
    public Object result;
    public Exception exception;

    void complete(Object result, Exception exception) {
        if (this.complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.complete = true;
        this.result = result;
        this.exception = exception;
        notifyListeners();
    }

    /** Runs the queued listeners once the task is complete. */
    public void notifyListeners() {
        while (this.complete && !this.listenerQueue.isEmpty()) {
            this.listenerQueue.poll().run(this);
        }
    }
}
