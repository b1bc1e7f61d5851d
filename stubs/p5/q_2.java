package p5;

import com.google.android.gms.internal.ads.ei;

import config.AdConfigHolder;

/** Stand-in for AdMob's flag reader (name as the build left it): d.c.a reads a flag from config.AdConfigHolder. */
public final class q_2 {
    public static final q_2 d = new q_2();
    public final Reader c = new Reader();

    public static final class Reader {
        public Object a(ei flag) {
            return AdConfigHolder.instance.flags.get(flag);
        }
    }
}
