package async;

/** Stand-in for Play services' OnFailureListener (name as the code uses it). */
public interface FailureListener {
    void onFailure(Exception error);
}
