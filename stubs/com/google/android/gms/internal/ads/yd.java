package com.google.android.gms.internal.ads;

/** Stand-in for an AdMob state holder (name as the build left it), not rebuilt: c sets its state. */
public class yd {
    public static int p;
    public int state;

    public void c(int state) {
        this.state = state;
    }
}
