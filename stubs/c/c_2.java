package c;

/** Stand-in for AndroidX ActivityResultCallback (name as the build left it): e = onActivityResult. */
public interface c_2 {
    void e(Object result);
}
