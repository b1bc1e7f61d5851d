package modelloader;

import android.content.res.Resources;

/** Stand-in for Glide's ResourceLoader (not rebuilt): its resources and the uri loader it hands on to. */
public class ResourceLoader implements Loader {
    public final Resources resources;
    public final Loader uriLoader;

    public ResourceLoader(Resources resources, Loader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}
