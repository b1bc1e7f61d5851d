package com.google.android.gms.ads;

/** Stand-in for AdMob's AdSize: BANNER (also i), INVALID (k), a width and height; d marks an adaptive size. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize i = BANNER;
    public static final AdSize k = new AdSize(0, 0);
    public final int width;
    public final int height;
    public boolean d;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
