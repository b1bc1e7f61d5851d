// Stand-in for Material's MaterialAlertDialogBuilder under another name the code uses; the body is p7.b_2.
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

public class DialogBuilder extends p7.b_2 {
    public DialogBuilder(Context context) {
        super(context);
    }

    public void setDialogTitle(CharSequence title) {
        E(title);
    }

    public void setDialogMessage(CharSequence message) {
        B(message);
    }

    public void makeNonCancelable() {
        A();
    }

    public void setPositiveAction(CharSequence text, DialogInterface.OnClickListener listener) {
        D(text, listener);
    }

    public void setNegativeAction(CharSequence text, DialogInterface.OnClickListener listener) {
        C(text, listener);
    }

    public void showDialog() {
        o();
    }
}
