package com.google.android.gms.internal.ads;

/** Stand-in for AdMob's future callback (name as the build left it): c on success, r on failure. */
public interface p71 {
    void c(Object result);

    void r(Throwable error);
}
