package async;

/** Stand-in for Play services' SuccessContinuation (name as the code uses it). */
public interface ResultContinuation {
    PendingResult then(Object result) throws Exception;
}
