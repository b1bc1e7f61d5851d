package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import request.BaseRequestOptions;

/**
 * Stand-in for Glide's RequestBuilder: into() decodes the model (a Bitmap or image bytes) and sets
 * it on the ImageView, then tells the listener it is ready, or that the load failed. Options
 * are recorded in fields (nothing is cached here anyway).
 */
public final class RequestBuilder<T> {
    public final Context context;
    public int fields;
    private Object model;
    private RequestListener listener;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<T> resourceClass, Context context) {
        this.context = context;
    }

    public RequestBuilder<T> load(Bitmap bitmap) {
        return loadGeneric(bitmap);
    }

    public RequestBuilder<T> loadGeneric(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<T> apply(Object options) {
        if (options instanceof BaseRequestOptions) {
            fields |= ((BaseRequestOptions) options).fields;
        }
        return this;
    }

    public RequestBuilder<T> listener(RequestListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Loads at once on the calling thread, where Glide decodes in the background.
     */
    public void into(ImageView view) {
        Bitmap bitmap = model instanceof Bitmap ? (Bitmap) model
                : model instanceof byte[] ? BitmapFactory.decodeByteArray((byte[]) model, 0, ((byte[]) model).length) : null;
        Target target = new Target(view);
        if (bitmap == null) {
            view.setImageDrawable(null);
            if (listener != null) {
                listener.onLoadFailed(model == null ? "" : model, target);
            }
            return;
        }
        view.setImageBitmap(bitmap);
        if (listener != null) {
            // The source is always MEMORY_CACHE here.
            listener.onResourceReady(new BitmapDrawable(view.getResources(), bitmap), model, target, DataSource.MEMORY_CACHE, true);
        }
    }
}
