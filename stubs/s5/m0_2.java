package s5;

import android.content.Context;

/** Stand-in for an AdMob utility (name as the build left it), plain: w (a per-app value for the signal bundle) has none here. */
public class m0_2 {
    public String w(Context context, String version) {
        return null;
    }
}
