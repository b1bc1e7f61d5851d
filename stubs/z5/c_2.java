package z5;

import android.content.Context;

import com.google.android.gms.internal.ads.hv;
import com.google.android.gms.internal.ads.qx0;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for AdMob's SignalGenerator (name as the build left it), plain: its settings; no report coordinator. */
public class c_2 {
    public final AtomicBoolean D = new AtomicBoolean();
    public final AtomicInteger u = new AtomicInteger();
    public boolean q;
    public boolean r;
    public String s;
    public String t;
    public String w;
    public Context c;
    public final Version v = new Version();

    public static final class Version {
        public String a;
    }

    public static qx0 c4(ListenableFuture future, hv request) {
        return null;
    }
}
