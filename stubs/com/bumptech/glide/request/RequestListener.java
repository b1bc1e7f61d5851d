package com.bumptech.glide.request;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

/** Stand-in for Glide's RequestListener. */
public interface RequestListener {
    void onLoadFailed(Object model, Target target);

    void onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource);
}
