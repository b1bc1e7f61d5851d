package com.google.android.gms.internal.ads;

/**
 * Stand-in for a holder the build merged (name as the build left it): here a view binding whose
 * views sit in fields b..k in constructor order, with a type tag in a.
 */
public final class qu {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;

    public qu(Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j, Object k, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
    }
}
