package result;

/** Stand-in for AndroidX ActivityResultCallback as this name uses it. */
public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
