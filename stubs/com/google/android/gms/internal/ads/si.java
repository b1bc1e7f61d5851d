package com.google.android.gms.internal.ads;

/** Stand-in for the AdMob Custom Tabs callback (name as the build left it), not rebuilt. */
public interface si {
    void a();

    void e(String name);

    void f(int index, boolean enabled);
}
