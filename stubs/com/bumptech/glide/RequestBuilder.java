package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import request.BaseRequestOptions;

/**
 * Stand-in for Glide's RequestBuilder: into() decodes the model (a Bitmap or image bytes) and sets
 * it on the ImageView, then tells the listener (y) it is ready, or that the load failed. Options
 * are recorded in fields (nothing is cached here anyway).
 */
public final class RequestBuilder<T> {
    public final Context context;
    public int fields;
    private Object model;
    private v3.e_2 listener;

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

    public RequestBuilder<T> y(v3.e_2 listener) {
        this.listener = listener;
        return this;
    }

    public void into(ImageView view) {
        Bitmap bitmap = model instanceof Bitmap ? (Bitmap) model
                : model instanceof byte[] ? BitmapFactory.decodeByteArray((byte[]) model, 0, ((byte[]) model).length) : null;
        w3.e_2 target = new w3.e_2(view);
        if (bitmap == null) {
            view.setImageDrawable(null);
            if (listener != null) {
                listener.a(model == null ? "" : model, target);
            }
            return;
        }
        view.setImageBitmap(bitmap);
        if (listener != null) {
            listener.b(new BitmapDrawable(view.getResources(), bitmap), model, target, g3.a_2.MEMORY_CACHE, true);
        }
    }
}
