package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.view.View;

import com.google.android.material.chip.Chip;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for the five channel-width chips; every type runs the same update.
 */
public final class ChipSelectionClickListener implements View.OnClickListener {
    public final int type;
    public final WifiScannerActivity activity;
    public final Chip firstChip;
    public final Chip secondChip;
    public final Chip thirdChip;
    public final Chip fourthChip;
    public final Chip fifthChip;
    
    /**
     * Constructor for the ChipSelectionClickListener class
     *
     * @param activity     The WifiScannerActivity instance
     * @param firstChip    The first chip
     * @param secondChip   The second chip
     * @param thirdChip    The third chip
     * @param fourthChip   The fourth chip
     * @param fifthChip    The fifth chip
     * @param type         An integer indicating the type of the listener (0, 1, 2, 3, or 4)
     */
    public ChipSelectionClickListener(WifiScannerActivity activity, Chip firstChip, Chip secondChip, Chip thirdChip, Chip fourthChip, Chip fifthChip, int type) {
        // Type only separates the instances; onClick calls updateChannelWidthChips with the same
        // chips whatever the type.
        this.type = type;
        this.activity = activity;
        this.firstChip = firstChip;
        this.secondChip = secondChip;
        this.thirdChip = thirdChip;
        this.fourthChip = fourthChip;
        this.fifthChip = fifthChip;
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
        Chip chip = this.firstChip;
        Chip chip2 = this.secondChip;
        Chip chip3 = this.thirdChip;
        Chip chip4 = this.fourthChip;
        Chip chip5 = this.fifthChip;
        
        // Every branch passes all five chips in the same order, so the update always sees the
        // whole group and not just the clicked chip.
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(wifiScannerActivity, "this$0");
                wifiScannerActivity.updateChannelWidthChips(chip, chip2, chip3, chip4, chip5);
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(wifiScannerActivity, "this$0");
                wifiScannerActivity.updateChannelWidthChips(chip, chip2, chip3, chip4, chip5);
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(wifiScannerActivity, "this$0");
                wifiScannerActivity.updateChannelWidthChips(chip, chip2, chip3, chip4, chip5);
                break;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(wifiScannerActivity, "this$0");
                wifiScannerActivity.updateChannelWidthChips(chip, chip2, chip3, chip4, chip5);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(wifiScannerActivity, "this$0");
                wifiScannerActivity.updateChannelWidthChips(chip, chip2, chip3, chip4, chip5);
            }
        }
    }
}
