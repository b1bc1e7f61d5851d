package runtime;

import java.util.concurrent.Executor;

/** Stand-in for Play services' immediate executor: runs each task on the calling thread. */
public final class ImmediateExecutor implements Executor {
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
