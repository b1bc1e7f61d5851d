package async;

/** Stand-in for Play services' listener entries (complete/failure/success, onSuccessTask): handle is the lock or the continuation, listener the callback. */
public class ListenerEntry implements CompletionListener, FailureListener, SuccessListener {
    public final Object handle;
    /**
     * Never called here, unlike Play services' listeners.
     */
    public Object listener;
    public final SettableResult result = new SettableResult();

    public ListenerEntry(Object handle, Object listener) {
        this.handle = handle;
        this.listener = listener;
    }

    public void cancel() {
        result.setCanceled();
    }

    @Override
    public void onComplete(PendingResult source) {
        if (source.canceled) {
            cancel();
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
