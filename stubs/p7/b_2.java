package p7;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for Material's MaterialAlertDialogBuilder (name as the build left it): E = setTitle,
 * B = setMessage, A = not cancelable, D = positive button, C = negative button, o = show.
 */
public class b_2 {
    private final AlertDialog.Builder builder;

    public b_2(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public b_2 E(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public b_2 B(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public b_2 A() {
        builder.setCancelable(false);
        return this;
    }

    public b_2 D(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public b_2 C(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog o() {
        return builder.show();
    }
}
