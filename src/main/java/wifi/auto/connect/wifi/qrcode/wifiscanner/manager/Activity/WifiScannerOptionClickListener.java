/*
 * Drives three actions of the Wi-Fi scanner screen from one listener class, chosen by the type
 * code. Type 0 forwards to the back-press dispatcher, type 1 opens a dialog of sort radio buttons,
 * and any other value opens a bottom sheet of band and channel-width filter chips. Both dialogs
 * are first seeded from the activity's current flags, then wired to separate listener classes so
 * that later changes reach the activity; the chip states are copied into the filter fields when
 * the sheet is dismissed.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.Chip;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import kotlin.jvm.internal.Intrinsics;

public final class WifiScannerOptionClickListener implements View.OnClickListener {
    public final int type;
    public final WifiScannerActivity activity;
    
    /**
     * Constructor for the WifiScannerOptionClickListener class
     *
     * @param activity The WifiScannerActivity instance
     * @param type     An integer indicating the type of the listener (0, 1, or 2)
     */
    public WifiScannerOptionClickListener(WifiScannerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
    
    /**
     * Override method for the onClick event of the View.OnClickListeners
     *
     * @param view The view that was clicked
     */
    @Override
    public final void onClick(View view) {
        int type = this.type;
        WifiScannerActivity wifiScannerActivity = this.activity;
        // Any type other than 0 or 1, not only 2, opens the filter sheet.
        switch (type) {    // 0: This case is triggered when the back button is clicked
            case 0: {
                Intrinsics.checkNotNullParameter(wifiScannerActivity, "this$0");
                // Going through the dispatcher instead of finishing directly lets any registered
                // back-press callbacks run first.
                wifiScannerActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 1: {   // 1: This case is triggered when the order by icon in the UI is clicked
                Intrinsics.checkNotNullParameter(wifiScannerActivity, "this$0");
                
                // Inflate order by dialog layout.
                Dialog dialog = new Dialog(wifiScannerActivity);
                // Feature 1 is Window.FEATURE_NO_TITLE, and a ColorDrawable of color 0 is fully
                // transparent, so only the layout's own background shows.
                dialog.requestWindowFeature(1);
                Window window = dialog.getWindow();
                Intrinsics.checkNotNull(window);
                window.setBackgroundDrawable(new ColorDrawable(0));
                dialog.setContentView(R.layout.custom_wifi_scanner_order_by_dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                // The current window attributes are copied first so that only width and height
                // change: -1 is MATCH_PARENT, which fills the screen width, and -2 is
                // WRAP_CONTENT, which fits the layout's height.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window window2 = dialog.getWindow();
                Intrinsics.checkNotNull(window2);
                layoutParams.copyFrom(window2.getAttributes());
                layoutParams.width = -1;
                layoutParams.height = -2;
                Window window3 = dialog.getWindow();
                Intrinsics.checkNotNull(window3);
                window3.setAttributes(layoutParams);
                dialog.show();
                
                // Find and manipulate views inside the dialog
                RadioButton orderByChannelRadioButton = (RadioButton) dialog.findViewById(R.id.rb_channel);
                RadioButton orderBySignalRadioButton = (RadioButton) dialog.findViewById(R.id.rb_signal);
                RadioButton orderBySsidRadioButton = (RadioButton) dialog.findViewById(R.id.rb_ssid);
                // The buttons are checked from the activity's three order flags before their
                // change listeners are attached, so this seeding does not fire
                // FilterCheckListener.
                orderByChannelRadioButton.setChecked(wifiScannerActivity.orderByChannel);
                orderBySignalRadioButton.setChecked(wifiScannerActivity.orderBySignal);
                orderBySsidRadioButton.setChecked(wifiScannerActivity.orderBySsid);
                // Cancel only dismisses the dialog. The dismiss listener set next runs on every
                // dismissal, whether by cancel, back or a touch outside.
                dialog.findViewById(R.id.tv_cancel).setOnClickListener(new DismissDialogClickListener(dialog,0));
                dialog.setOnDismissListener(new FilterDialogDismissListener(wifiScannerActivity, orderByChannelRadioButton, orderBySignalRadioButton, orderBySsidRadioButton));
                
                // Define behaviors for different radio buttons
                orderByChannelRadioButton.setOnCheckedChangeListener(new FilterCheckListener(wifiScannerActivity, 0));
                // Each radio button gets its own listener with index 0, 1 or 2, matching channel,
                // signal and SSID in that order.
                orderBySignalRadioButton.setOnCheckedChangeListener(new FilterCheckListener(wifiScannerActivity, 1));
                orderBySsidRadioButton.setOnCheckedChangeListener(new FilterCheckListener(wifiScannerActivity, 2));
                break;
            }
            default: {  // This case is triggered when the filter icon in the UI is clicked
                Intrinsics.checkNotNullParameter(wifiScannerActivity, "this$0");
                
                // Inflate filter chips layout.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(wifiScannerActivity);
                // The root is null because setContentView attaches the inflated view to the
                // sheet's own container.
                View inflate = LayoutInflater.from(wifiScannerActivity).inflate(R.layout.custom_bottomsheet_wifi_scanner_filter, null);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                bottomSheetDialog.setContentView(inflate);
                bottomSheetDialog.setCancelable(true);
                bottomSheetDialog.setCanceledOnTouchOutside(true);
                // Makes the sheet slide down when it is dismissed instead of disappearing at once.
                bottomSheetDialog.dismissWithAnimation = true;
                bottomSheetDialog.show();
                
                // Find and manipulate Chips inside the BottomSheet
                Chip chip = (Chip) bottomSheetDialog.findViewById(R.id.cp_2_4GHz);
                Chip chip2 = (Chip) bottomSheetDialog.findViewById(R.id.cp_5GHz);
                Chip chip3 = (Chip) bottomSheetDialog.findViewById(R.id.cp_20MHz);
                Chip chip4 = (Chip) bottomSheetDialog.findViewById(R.id.cp_40MHz);
                Chip chip5 = (Chip) bottomSheetDialog.findViewById(R.id.cp_80MHz);
                Chip chip6 = (Chip) bottomSheetDialog.findViewById(R.id.cp_160MHz);
                Chip chip7 = (Chip) bottomSheetDialog.findViewById(R.id.cp_8080MHz);
                // Each lookup is null-checked before use, so a layout missing any of the seven
                // chip ids fails here with a NullPointerException instead of at a later click.
                Intrinsics.checkNotNull(chip);
                chip.setChecked(wifiScannerActivity.filter24GHz);
                Intrinsics.checkNotNull(chip2);
                chip2.setChecked(wifiScannerActivity.filter5GHz);
                Intrinsics.checkNotNull(chip3);
                chip3.setChecked(wifiScannerActivity.filter20MHz);
                Intrinsics.checkNotNull(chip4);
                chip4.setChecked(wifiScannerActivity.filter40MHz);
                Intrinsics.checkNotNull(chip5);
                chip5.setChecked(wifiScannerActivity.filter80MHz);
                Intrinsics.checkNotNull(chip6);
                chip6.setChecked(wifiScannerActivity.filter160MHz);
                Intrinsics.checkNotNull(chip7);
                chip7.setChecked(wifiScannerActivity.filter8080MHz);
                // On dismissal the seven chip states are written back to the activity's filter
                // fields in this order, so the filter takes effect whether the sheet closes by
                // back or by a touch outside.
                bottomSheetDialog.setOnDismissListener(new FilterChipsDismissListener(wifiScannerActivity, chip, chip2, chip3, chip4, chip5, chip6, chip7));
                View view2 = bottomSheetDialog.findViewById(R.id.tv_done);
                Intrinsics.checkNotNull(view2);
                view2.setOnClickListener(new b4.b_2(bottomSheetDialog, 8));
                
                // Define behaviors for different Chips
                chip.setOnClickListener(new DialogActionClickListener(wifiScannerActivity, chip, chip2, 0));
                chip2.setOnClickListener(new DialogActionClickListener(wifiScannerActivity, chip, chip2, 1));
                // Each of the five width chips gets a listener holding all five chips in the same
                // order. The type code differs, but every code calls updateChannelWidthChips with
                // the same five chips, so the activity sees the whole group whichever chip is
                // clicked.
                chip3.setOnClickListener(new ChipSelectionClickListener(wifiScannerActivity, chip3, chip4, chip5, chip6, chip7, 0));
                chip4.setOnClickListener(new ChipSelectionClickListener(wifiScannerActivity, chip3, chip4, chip5, chip6, chip7, 1));
                chip5.setOnClickListener(new ChipSelectionClickListener(wifiScannerActivity, chip3, chip4, chip5, chip6, chip7, 2));
                chip6.setOnClickListener(new ChipSelectionClickListener(wifiScannerActivity, chip3, chip4, chip5, chip6, chip7, 3));
                chip7.setOnClickListener(new ChipSelectionClickListener(wifiScannerActivity, chip3, chip4, chip5, chip6, chip7, 4));
                break;
            }
        }
    }
}
