package modelloader;

/** Stand-in for Glide's UriLoader (not rebuilt): its fetcher factory. */
public class UriLoader implements Loader {
    public final UriFetcherFactory factory;

    public UriLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }
}
