// Stand-in for Play services' SettingsClient (k6.d_2): runs the settings check call it is given.
package k6;

import android.content.Context;

public class d_2 extends g6.f_2 {
    public d_2(Context context, int unused) {
        super(context);
    }
}
