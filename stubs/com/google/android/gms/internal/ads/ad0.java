package com.google.android.gms.internal.ads;

/** Stand-in for a holder the build merged (ad0): here ProActivity's view binding (b main button, f ads option, k ads note, l pro option), and WifiInterferenceDetailsActivity's (b RSSI chart, f level, k co-channel, l adjacent-channel). */
public final class ad0 {
    public final Object b;
    public final Object f;
    public final Object k;
    public final Object l;

    public ad0(Object b, Object f, Object k, Object l) {
        this.b = b;
        this.f = f;
        this.k = k;
        this.l = l;
    }
}
