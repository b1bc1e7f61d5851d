package alerts;

import android.app.AlertDialog;
import android.content.Context;

/** Stand-in for AppCompat's AlertDialog.Builder under the build's name: the platform builder. */
public class AlertDialogBuilder extends AlertDialog.Builder {
    public AlertDialogBuilder(Context context) {
        super(context);
    }

    public AlertDialogBuilder setNotCancelable() {
        setCancelable(false);
        return this;
    }
}
