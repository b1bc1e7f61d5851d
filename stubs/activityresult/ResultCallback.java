package activityresult;

/** Stand-in for AndroidX ActivityResultCallback under the name the code uses: onResult; as c.c_2 (e) it is handed to a launcher. */
public interface ResultCallback extends c.c_2 {
    void onResult(Object result);

    @Override
    default void e(Object result) {
        onResult(result);
    }
}
