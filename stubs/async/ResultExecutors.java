package async;

import runtime.ImmediateExecutor;

/** Stand-in for Play services' TaskExecutors: immediate runs on the calling thread. */
public final class ResultExecutors {
    public static final ImmediateExecutor immediate = new ImmediateExecutor();

    private ResultExecutors() {
    }
}
