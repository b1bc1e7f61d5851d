package dialog;

import android.content.Context;

/** Stand-in for AndroidX AppCompatDialog under another name the code uses; the body is app.receiver.n0_2. */
public class AppCompatDialog extends app.receiver.n0_2 {
    public AppCompatDialog(Context context) {
        super(context);
    }
}
