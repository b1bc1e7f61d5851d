package dialogs;

import android.content.Context;

/** Stand-in: AndroidX AppCompatDialog under another name the code uses (a supertype of the BottomSheetDialog); the body is app.receiver.n0_2. */
public class BaseDialog extends dialog.AppCompatDialog {
    public BaseDialog(Context context) {
        super(context);
    }
}
