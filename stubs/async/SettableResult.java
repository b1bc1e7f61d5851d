package async;

/** Stand-in for Play services' TaskCompletionSource's task: set once with a result, an error or cancelled. */
public class SettableResult extends PendingResult {
    /**
     * A second outcome is not refused here, unlike Play services, which throws.
     */
    public void setResult(Object value) {
        result = value;
        finish();
    }

    public void setException(Exception error) {
        exception = error;
        finish();
    }

    public void setCanceled() {
        canceled = true;
        finish();
    }
}
