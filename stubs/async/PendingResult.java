package async;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** Stand-in for Play services' Task: a result or an error, and listeners told on their executor once it is complete. */
public class PendingResult {
    protected boolean complete;
    public boolean canceled;
    protected Object result;
    protected Exception exception;
    private final List<Runnable> pending = new ArrayList<>();

    /**
     * Unlike Play services' Task, an incomplete or cancelled one gives its result here instead of
     * throwing.
     */
    public Object getResult() {
        if (exception != null) {
            throw new WrappedExecutionException(exception);
        }
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public void addCompletionListener(Executor executor, CompletionListener listener) {
        whenComplete(executor, () -> listener.onComplete(this));
    }

    public void addFailureListener(Executor executor, FailureListener listener) {
        whenComplete(executor, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
    }

    public void addSuccessListener(Executor executor, SuccessListener listener) {
        whenComplete(executor, () -> {
            if (exception == null && !canceled) {
                listener.onSuccess(result);
            }
        });
    }

    private synchronized void whenComplete(Executor executor, Runnable call) {
        if (complete) {
            executor.execute(call);
        } else {
            pending.add(() -> executor.execute(call));
        }
    }

    protected void finish() {
        List<Runnable> calls;
        synchronized (this) {
            complete = true;
            calls = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable call : calls) {
            call.run();
        }
    }
}
