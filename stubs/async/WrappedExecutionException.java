package async;

/** Stand-in for Play services' RuntimeExecutionException. */
public class WrappedExecutionException extends RuntimeException {
    public WrappedExecutionException(Throwable cause) {
        super(cause);
    }
}
