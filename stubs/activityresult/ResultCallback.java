// Stand-in for AndroidX ActivityResultCallback under another name the code uses; the body is c.c_2.
package activityresult;

public interface ResultCallback extends c.c_2 {
    void onResult(Object result);

    @Override
    default void e(Object result) {
        onResult(result);
    }
}
