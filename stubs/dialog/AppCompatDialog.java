package dialog;

import android.content.Context;

/** Stand-in for AndroidX AppCompatDialog under another name the code uses; the body is app.receiver.n0_2. */
public class AppCompatDialog extends dialogs.BaseDialog {
    public AppCompatDialog(Context context) {
        super(context);
    }
}
