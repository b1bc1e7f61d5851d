package com.google.android.gms.internal.ads;

/** Stand-in for an AdMob signal-generation report (name as the build left it), plain: keeps the outcome. */
public class nx0 {
    public String message;
    public Throwable error;
    public boolean success;

    public void u(String message) {
        this.message = message;
    }

    public void e(Throwable error) {
        this.error = error;
    }

    public void h(boolean success) {
        this.success = success;
    }
}
