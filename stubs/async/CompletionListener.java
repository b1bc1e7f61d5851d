package async;

/** Stand-in for Play services' OnCompleteListener (name as the code uses it). */
public interface CompletionListener {
    void onComplete(PendingResult result);
}
