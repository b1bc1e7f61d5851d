package com.bumptech.glide;

import android.content.Context;

/** Stand-in for Glide's RequestManager: the glide and the context its requests load in. */
public final class RequestManager {
    public final Glide glide;
    public final Context context;

    public RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }
}
