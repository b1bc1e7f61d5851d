package modelloader;

import android.content.res.AssetManager;

/** Stand-in for Glide's AssetUriLoader (not rebuilt): its assets and fetcher factory. */
public class AssetUriLoader implements Loader {
    public final AssetManager assets;
    public final AssetFetcherFactory factory;

    public AssetUriLoader(AssetManager assets, AssetFetcherFactory factory) {
        this.assets = assets;
        this.factory = factory;
    }
}
