package com.google.android.gms.internal.ads;

/** Stand-in for an AdMob listener holder (name as the build left it), not rebuilt: j1 keeps the last event. */
public class nk1 {
    public Object lastEvent;

    public void j1(Object event) {
        lastEvent = event;
    }
}
