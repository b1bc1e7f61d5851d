// Stand-in for WorkManager's WorkInfo: the state of one enqueued request.
package androidx.work;

public final class WorkInfo {
    public enum State {
        ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED;

        public boolean isFinished() {
            return this == SUCCEEDED || this == FAILED || this == CANCELLED;
        }
    }

    private final State state;

    /**
     * Holds only the state; WorkManager's also has id, tags and output.
     */
    public WorkInfo(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }
}
