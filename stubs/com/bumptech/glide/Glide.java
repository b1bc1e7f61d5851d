package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

/** Stand-in for Glide: one per app; getRetriever hands out the request managers. */
public final class Glide {
    private static Glide glide;

    /**
     * Gives a new retriever on each call; Glide returns its single one.
     */
    public static synchronized RequestManagerRetriever getRetriever(Context context) {
        if (glide == null) {
            glide = new Glide();
        }
        return new RequestManagerRetriever(glide);
    }
}
