package app.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Small alert dialog builder for the permission settings prompts; prepare makes it non-cancelable.
 */
public final class AlertBuilder {
    private final AlertDialog.Builder builder;

    public AlertBuilder(Context context) {
        this.builder = new AlertDialog.Builder(context);
    }

    public void setTitle(String title) {
        this.builder.setTitle(title);
    }

    public void setMessage(String message) {
        this.builder.setMessage(message);
    }

    /**
     * Only turns off cancelling, so Back and outside touches no longer close the dialog and the
     * user must pick a button.
     */
    public void prepare() {
        this.builder.setCancelable(false);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.builder.setPositiveButton(text, listener);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.builder.setNegativeButton(text, listener);
    }

    /**
     * Each call builds and shows a new dialog from the same title, message and buttons.
     */
    public void show() {
        this.builder.show();
    }
}
