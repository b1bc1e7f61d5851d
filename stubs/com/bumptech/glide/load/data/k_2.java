package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

/** Stand-in for Glide's AssetPathFetcher (name as the build left it): the assets and path it reads. */
public class k_2 implements e_2 {
    public final AssetManager assets;
    public final String path;
    public final int kind;

    public k_2(AssetManager assets, String path, int kind) {
        this.assets = assets;
        this.path = path;
        this.kind = kind;
    }
}
