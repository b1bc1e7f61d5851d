package activityresult;

/** Stand-in for AndroidX ActivityResultCallback under the name the code uses. */
public interface ResultCallback {
    void onResult(Object result);
}
