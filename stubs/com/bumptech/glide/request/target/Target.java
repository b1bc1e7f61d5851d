package com.bumptech.glide.request.target;

import android.widget.ImageView;

/** Stand-in for Glide's Target: the ImageView a request loads into. */
public final class Target {
    public final ImageView view;

    public Target(ImageView view) {
        this.view = view;
    }
}
