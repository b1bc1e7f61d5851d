package async;

/** Stand-in for Play services' continueWith/continueWithTask runner: feeds a continuation's outcome into its result. */
public class ContinuationRunner implements CompletionListener, FailureListener, SuccessListener {
    /**
     * Never called here, unlike Play services.
     */
    public final Continuation continuation;
    public final SettableResult result = new SettableResult();

    public ContinuationRunner(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onComplete(PendingResult source) {
        if (source.canceled) {
            result.setCanceled();
        }
    }

    @Override
    public void onFailure(Exception error) {
        result.setException(error);
    }

    @Override
    public void onSuccess(Object value) {
        result.setResult(value);
    }
}
