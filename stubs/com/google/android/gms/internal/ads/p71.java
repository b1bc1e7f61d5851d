package com.google.android.gms.internal.ads;

/** Stand-in for AdMob's FutureCallback (name as the build left it): c = success, r = failure. */
public interface p71 {
    void c(Object result);

    void r(Throwable error);
}
