package v3;

/** Stand-in for Glide's RequestListener (name as the build left it): a = onLoadFailed, b = onResourceReady. */
public interface e_2 {
    void a(Object model, w3.e_2 target);

    void b(Object resource, Object model, w3.e_2 target, g3.a_2 dataSource, boolean isFirstResource);
}
