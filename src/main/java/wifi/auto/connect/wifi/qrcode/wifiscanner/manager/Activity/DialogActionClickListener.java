/*
 * Handles clicks for two different dialogs, with the type code set at construction choosing the
 * branch. Types 0 and 1 read two band chips in the scanner's filter sheet and pass both states to
 * the scanner activity. Any other type checks a QR name typed into a dialog, closes that dialog,
 * stores the name on the generator activity and starts a permission request. Each branch casts the
 * stored references to the concrete types it needs, so the type code and the argument order must
 * agree.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.app.Dialog;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.chip.Chip;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class DialogActionClickListener implements View.OnClickListener {
    public final int type;
    /**
     * These are typed as KeyEvent.Callback because Activity, View and Dialog all implement it, so
     * one field can hold an activity, a chip, an edit text or a dialog; a mismatched pairing fails
     * with a ClassCastException on click.
     */
    public final KeyEvent.Callback primary;
    public final KeyEvent.Callback secondary;
    public final KeyEvent.Callback tertiary;
    
    /**
     * Constructor for the DialogActionClickListener class
     *
     * @param primary   The primary object, type dependent
     * @param secondary The secondary object, type dependent
     * @param tertiary  The tertiary object, type dependent
     * @param type      An integer indicating the type of the listener (0, 1, or 2)
     */
    public DialogActionClickListener(KeyEvent.Callback primary, KeyEvent.Callback secondary, KeyEvent.Callback tertiary, int type) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
    
    /**
     * Override method for the onClick event of the View.OnClickListener
     *
     * @param view The view that was clicked
     */
    @Override
    public final void onClick(View view) {
        int type = this.type;
        KeyEvent.Callback tertiary = this.tertiary;
        KeyEvent.Callback secondary = this.secondary;
        KeyEvent.Callback primary = this.primary;
        switch (type) {
            // Types 0 and 1 run the same steps: the activity receives secondary's checked state
            // first, then tertiary's.
            case 0: {
                WifiScannerActivity wifiScannerActivity = (WifiScannerActivity) primary;
                Chip chip = (Chip) secondary;
                Chip chip3 = (Chip) tertiary;
                Intrinsics.checkNotNullParameter(wifiScannerActivity, "this$0");
                boolean firstChecked = chip.isChecked();
                boolean secondChecked = chip3.isChecked();
                wifiScannerActivity.updateBandChips(firstChecked, secondChecked);
                break;
            }
            case 1: {
                WifiScannerActivity wifiScannerActivity = (WifiScannerActivity) primary;
                Chip chip = (Chip) secondary;
                Chip chip5 = (Chip) tertiary;
                Intrinsics.checkNotNullParameter(wifiScannerActivity, "this$0");
                boolean firstChecked = chip.isChecked();
                boolean secondChecked = chip5.isChecked();
                wifiScannerActivity.updateBandChips(firstChecked, secondChecked);
                break;
            }
            default: {
                EditText editText = (EditText) primary;
                GenerateQrCodeActivity generateQrCodeActivity = (GenerateQrCodeActivity) secondary;
                Dialog dialog = (Dialog) tertiary;
                Intrinsics.checkNotNullParameter(editText, "$edittext");
                Intrinsics.checkNotNullParameter(generateQrCodeActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Whitespace-only input such as "   " trims to length 0 and is rejected with a
                // toast, and the dialog stays open.
                if ((StringsKt.trim(editText.getText().toString()).toString().length() == 0)) {
                    Toast.makeText(generateQrCodeActivity, "Please Enter Valid QR Name", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The name is trimmed again before it is stored, so "  Home " is saved as "Home".
                generateQrCodeActivity.qrName = StringsKt.trim(editText.getText().toString()).toString();
                // From API 33, READ_MEDIA_IMAGES goes through the launcher that takes an array.
                // Older releases request READ_EXTERNAL_STORAGE through the single-permission
                // launcher, and the break keeps the two requests exclusive.
                if (Build.VERSION.SDK_INT >= 33) {
                    String[] permissions = new String[]{"android.permission.READ_MEDIA_IMAGES"};
                    generateQrCodeActivity.multiplePermissionsLauncher.launch(permissions);
                    break;
                }
                generateQrCodeActivity.permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE");
            }
        }
    }
}
