package compat;

import android.content.ClipData;

import viewcompat.ContentInfoBuilderImpl;

/** Stand-in for AndroidX core's compat wrappers (ContentInfoCompat.Builder, InputContentInfoCompat): impl is the wrapped object. */
public final class CompatHolder {
    public final Object impl;

    public CompatHolder(ClipData clip, int source) {
        this.impl = new ContentInfoBuilderImpl(clip, source);
    }

    public CompatHolder(Object impl) {
        this.impl = impl;
    }
}
