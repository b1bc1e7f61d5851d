package suspension;

import continuation.Continuation;

/** Stand-in: Kotlin's SuspendLambda under another name the code uses; the body is lambdas.SuspendLambda. */
public abstract class SuspendBlock extends lambdas.SuspendLambda implements Continuation {
    protected SuspendBlock(Continuation completion) {
        super(completion);
    }

    public abstract Continuation create(Object value, Continuation completion);

    @Override
    public final continuations.Continuation create(Object value, continuations.Continuation completion) {
        return create(value, (Continuation) completion);
    }
}
