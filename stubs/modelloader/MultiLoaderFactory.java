package modelloader;

/** Stand-in for Glide's MultiModelLoaderFactory. */
public interface MultiLoaderFactory {
    Loader build(Class model, Class data);
}
