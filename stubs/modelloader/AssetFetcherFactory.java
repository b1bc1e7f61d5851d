package modelloader;

import android.content.res.AssetManager;

/** Stand-in for Glide's AssetUriLoader.AssetFetcherFactory. */
public interface AssetFetcherFactory {
    com.bumptech.glide.load.data.k_2 buildAssetFetcher(AssetManager assets, String path);
}
