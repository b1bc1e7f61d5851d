package app.receiver;

import android.app.Dialog;
import android.content.Context;

/** Stand-in for AndroidX AppCompatDialog (name as the build left it): a plain Dialog. */
public class n0_2 extends Dialog {
    public n0_2(Context context) {
        super(context);
    }
}
