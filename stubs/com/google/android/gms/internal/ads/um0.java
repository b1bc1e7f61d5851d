package com.google.android.gms.internal.ads;

/** Stand-in for ExoPlayer's AudioCapabilitiesReceiver as AdMob bundles it (name as the build left it): keeps the last capabilities. */
public class um0 {
    public bq1 i;
    public ws1 h;
    public Object capabilities;

    public void b(Object capabilities) {
        this.capabilities = capabilities;
    }
}
