package task;

/** Stand-in for Play services' zzw (Task implementation): a finished task. */
public class TaskImpl implements Task {
    public final Object result;
    public final Exception exception;
    public boolean canceled;

    public TaskImpl(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    @Override
    public boolean isSuccessful() {
        return !canceled && exception == null;
    }

    @Override
    public Exception getException() {
        return exception;
    }
}
