package async;

/** Stand-in for Play services' OnSuccessListener (name as the code uses it). */
public interface SuccessListener {
    void onSuccess(Object result);
}
