// Stand-in for the Play services tasks library's default executor; only the members this project calls.
package tasks;

import executor.CallbackExecutor;

public final class ExecutorHolder {
    public static final CallbackExecutor DEFAULT = new CallbackExecutor();

    private ExecutorHolder() {
    }
}
