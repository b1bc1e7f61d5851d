// Stand-in for Play services' Task: completed by its API call (or made complete with a result); listeners run when it is.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<T> {
    private volatile boolean complete;
    private T result;
    private Exception exception;

    private final List<Runnable> listeners = new ArrayList<>();

    /** A task its API call completes later. */
    public Task() {
    }

    /** A task already complete with this result. */
    public Task(T result) {
        this.result = result;
        complete = true;
    }

    public void setResult(T value) {
        synchronized (this) {
            result = value;
            complete = true;
        }
        fire();
    }

    public void setException(Exception e) {
        synchronized (this) {
            exception = e;
            complete = true;
        }
        fire();
    }

    private void fire() {
        List<Runnable> run;
        synchronized (this) {
            run = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : run) {
            listener.run();
        }
    }

    private Task<T> listen(Executor executor, Runnable onComplete) {
        synchronized (this) {
            listeners.add(() -> executor.execute(onComplete));
        }
        if (complete) {
            fire();
        }
        return this;
    }

    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        return listen(executor, () -> {
            if (isSuccessful()) {
                listener.onSuccess(result);
            }
        });
    }

    public Task<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return listen(executor, () -> {
            if (complete && exception != null) {
                listener.onFailure(exception);
            }
        });
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        return listen(Runnable::run, () -> listener.onComplete(this));
    }

    public boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized T getResult() {
        // A failed task throws IllegalStateException, and an unfinished one gives null. Play
        // services instead throws RuntimeExecutionException for a failure and
        // IllegalStateException while incomplete.
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    /** The result, or the task's exception when it is of that type. */
    public synchronized <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        return getResult();
    }
}
