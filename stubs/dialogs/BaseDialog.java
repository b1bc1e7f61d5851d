package dialogs;

import android.content.Context;

/** Stand-in: Android's Dialog under another name the code uses (a supertype of every sheet); the body is app.receiver.n0_2. */
public class BaseDialog extends app.receiver.n0_2 {
    public BaseDialog(Context context) {
        super(context);
    }
}
