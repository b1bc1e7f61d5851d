package z5;

import android.os.Bundle;

/** Stand-in for AdMob's QueryInfo result (name as the build left it), plain: query a, request JSON b, extras d. */
public final class k_2 {
    public String a;
    public String b;
    public Bundle d;
}
