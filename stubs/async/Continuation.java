package async;

/** Stand-in for Play services' Continuation (name as the code's ContinuationRunner holds it). */
public interface Continuation {
    Object apply(PendingResult source) throws Exception;
}
