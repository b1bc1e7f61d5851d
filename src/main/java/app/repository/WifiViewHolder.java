/*
 * Holds the ten views of one scanned Wi-Fi network row: three text views, six chips and a progress
 * bar. Each is found by id once when the holder is built, so later binds only update them. A
 * missing id throws during construction, and a view whose class does not match its field fails the
 * cast.
 */
package app.repository;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import kotlin.jvm.internal.Intrinsics;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

public final class WifiViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameText;
    public final TextView macText;
    /**
     * SetErrorTextRunnable writes "Error" or "Unknown" here and makes the view visible.
     */
    public final TextView technologyText;
    public final Chip wpa2WpsChip;
    public final Chip ghzChip;
    public final Chip mhzChip;
    public final Chip channelChip;
    public final Chip dbmChip;
    public final Chip youChip;
    public final ProgressBar scanProgress;

    /**
     * Nothing in this holder changes any view's state; callers set the text, chips and progress.
     */
    public WifiViewHolder(View itemView) {
        super(itemView);

        // All lookups go through itemView, so they find only views inside this row.
        View findViewById = itemView.findViewById(R.id.tv_wifiName);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.nameText = (TextView) findViewById;

        View findViewById2 = itemView.findViewById(R.id.tv_mac);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.macText = (TextView) findViewById2;

        View findViewById3 = itemView.findViewById(R.id.tv_technology);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.technologyText = (TextView) findViewById3;

        View findViewById4 = itemView.findViewById(R.id.cp_wpa2Wps);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.wpa2WpsChip = (Chip) findViewById4;

        View findViewById5 = itemView.findViewById(R.id.cp_ghz);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.ghzChip = (Chip) findViewById5;

        View findViewById6 = itemView.findViewById(R.id.cp_mhz);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.mhzChip = (Chip) findViewById6;

        View findViewById7 = itemView.findViewById(R.id.cp_channel);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.channelChip = (Chip) findViewById7;

        View findViewById8 = itemView.findViewById(R.id.cp_dbm);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        this.dbmChip = (Chip) findViewById8;

        View findViewById9 = itemView.findViewById(R.id.cp_you);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
        this.youChip = (Chip) findViewById9;

        View findViewById10 = itemView.findViewById(R.id.pb_wifiScanner);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");
        this.scanProgress = (ProgressBar) findViewById10;
    }

}
