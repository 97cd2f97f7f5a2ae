// Stand-in for the Play services library's callback executor; runs each callback at once on the calling thread.
package executor;

import java.util.concurrent.Executor;

public class CallbackExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
