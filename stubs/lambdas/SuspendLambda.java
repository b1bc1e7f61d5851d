package lambdas;

import continuations.Continuation;

/**
 * Stand-in for Kotlin's SuspendLambda (name as the code uses it): holds the completion; the Java
 * coroutine bodies built on it have no suspension point and run through invokeSuspend at once.
 */
public abstract class SuspendLambda implements Continuation {
    public final Continuation completion;

    protected SuspendLambda(Continuation completion) {
        this.completion = completion;
    }

    public abstract Continuation create(Object value, Continuation completion);

    public abstract Object invokeSuspend(Object result);
}
