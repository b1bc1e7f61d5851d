// Stand-in for Play services' Task (c7.q_2): h() complete, i() successful, g() result, l() result or its ApiException, c/b success and failure listeners.
package c7;

public class q_2 {
    private volatile boolean complete;
    private Object result;
    private RuntimeException exception;

    private final java.util.List<Runnable> listeners = new java.util.ArrayList<>();

    public void setResult(Object value) {
        synchronized (this) {
            result = value;
            complete = true;
        }
        fire();
    }

    public void setException(RuntimeException e) {
        synchronized (this) {
            exception = e;
            complete = true;
        }
        fire();
    }

    private void fire() {
        java.util.List<Runnable> run;
        synchronized (this) {
            run = new java.util.ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : run) {
            listener.run();
        }
    }

    private q_2 listen(java.util.concurrent.Executor executor, Runnable onComplete) {
        synchronized (this) {
            listeners.add(() -> executor.execute(onComplete));
        }
        if (complete) {
            fire();
        }
        return this;
    }

    /** addOnSuccessListener */
    public q_2 c(java.util.concurrent.Executor executor, f_2 listener) {
        return listen(executor, () -> {
            if (i()) {
                listener.onSuccess(result);
            }
        });
    }

    /** addOnFailureListener */
    public q_2 b(java.util.concurrent.Executor executor, e_2 listener) {
        return listen(executor, () -> {
            if (complete && exception != null) {
                listener.onFailure(exception);
            }
        });
    }

    public boolean h() {
        return complete;
    }

    public synchronized boolean i() {
        return complete && exception == null;
    }

    public synchronized Object g() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public synchronized Object l() {
        if (exception != null) {
            throw exception;
        }
        return result;
    }
}
