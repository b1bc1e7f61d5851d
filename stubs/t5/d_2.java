package t5;

import com.google.android.gms.internal.ads.c11;

/** Stand-in for AdMob's client holder (name as the build left it): b, the client (none here). */
public final class d_2 {
    public static c11 b;

    private d_2() {
    }
}
