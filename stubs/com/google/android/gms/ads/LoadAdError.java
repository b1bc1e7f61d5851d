package com.google.android.gms.ads;

/** Stand-in for AdMob's LoadAdError: the same class as j5.m_2, which holds the body. */
public class LoadAdError extends j5.m_2 {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
