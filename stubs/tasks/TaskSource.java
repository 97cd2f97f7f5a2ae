// Stand-in for the Play services tasks library's completion source; only the members this project calls.
package tasks;

/** Completes its task once; a second completion throws. */
public final class TaskSource {
    public final BasicTask task = new BasicTask();

    public void setResult(Object result) {
        this.task.complete(result, null);
    }

    public void setException(Exception exception) {
        this.task.complete(null, exception);
    }
}
