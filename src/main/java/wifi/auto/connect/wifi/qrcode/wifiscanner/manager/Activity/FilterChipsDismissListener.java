package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.content.DialogInterface;

import com.google.android.material.chip.Chip;
import kotlin.jvm.internal.Intrinsics;

/**
 * Copies the chip states into the activity's filter flags when the filter sheet closes.
 */
public final class FilterChipsDismissListener implements DialogInterface.OnDismissListener {
    public final WifiScannerActivity activity;
    public final Chip chip24GHz;
    public final Chip chip5GHz;
    public final Chip chip20MHz;
    public final Chip chip40MHz;
    public final Chip chip80MHz;
    public final Chip chip160MHz;
    public final Chip chip8080MHz;
    
    /**
     * Constructor for the FilterChipsDismissListener class
     *
     * @param activity         The WifiScannerActivity instance
     * @param chip24GHz        The chip representing 2.4 GHz
     * @param chip5GHz         The chip representing 5 GHz
     * @param chip20MHz        The chip representing 20 MHz
     * @param chip40MHz        The chip representing 40 MHz
     * @param chip80MHz        The chip representing 80 MHz
     * @param chip160MHz       The chip representing 160 MHz
     * @param chip8080MHz      The chip representing 80+80 MHz
     */
    public FilterChipsDismissListener(WifiScannerActivity activity, Chip chip24GHz, Chip chip5GHz, Chip chip20MHz, Chip chip40MHz, Chip chip80MHz, Chip chip160MHz, Chip chip8080MHz) {
        this.activity = activity;
        this.chip24GHz = chip24GHz;
        this.chip5GHz = chip5GHz;
        this.chip20MHz = chip20MHz;
        this.chip40MHz = chip40MHz;
        this.chip80MHz = chip80MHz;
        this.chip160MHz = chip160MHz;
        this.chip8080MHz = chip8080MHz;
    }
    
    /**
     * Override method for the onDismiss event of the DialogInterface.OnDismissListener
     *
     * @param dialogInterface The dialog interface
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The listener holds the only references to the chips, so it works only while these chip
        // views belong to the dismissed sheet.
        WifiScannerActivity wifiScannerActivity = this.activity;
        Intrinsics.checkNotNullParameter(wifiScannerActivity, "this$0");
        
        // Set the boolean values based on whether each chip is checked or not
        wifiScannerActivity.filter24GHz = this.chip24GHz.isChecked();
        wifiScannerActivity.filter5GHz = this.chip5GHz.isChecked();
        wifiScannerActivity.filter20MHz = this.chip20MHz.isChecked();
        wifiScannerActivity.filter40MHz = this.chip40MHz.isChecked();
        wifiScannerActivity.filter80MHz = this.chip80MHz.isChecked();
        wifiScannerActivity.filter160MHz = this.chip160MHz.isChecked();
        wifiScannerActivity.filter8080MHz = this.chip8080MHz.isChecked();
    }
}
