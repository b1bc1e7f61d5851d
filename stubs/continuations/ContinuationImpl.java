package continuations;

/** Stand-in: Kotlin's SuspendLambda under another name the code uses; the body is lambdas.SuspendLambda. */
public abstract class ContinuationImpl extends lambdas.SuspendLambda implements coroutines.Continuation {
    protected ContinuationImpl(coroutines.Continuation completion) {
        super(completion);
    }

    public abstract Continuation create(Object value, coroutines.Continuation completion);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return create(value, (coroutines.Continuation) completion);
    }
}
