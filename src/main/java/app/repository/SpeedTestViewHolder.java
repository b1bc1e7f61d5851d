/*
 * Caches the views of one speed-test result row: network name, time, ping, download and upload
 * text, and a delete button. Each is found by id once, when the holder is created, so binding only
 * sets text and listeners.
 */
package app.repository;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import kotlin.jvm.internal.Intrinsics;

public final class SpeedTestViewHolder extends RecyclerView.ViewHolder {
    public final ImageView deleteButton;
    public final TextView downloadView;
    public final TextView pingView;
    public final TextView timeView;
    public final TextView uploadView;
    public final TextView wifiNameView;

    /**
     * checkNotNullExpressionValue throws if any id is absent from the inflated view, so the layout
     * and these ids must change together.
     */
    public SpeedTestViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.tv_wifiName);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.wifiNameView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.tv_time);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.timeView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tv_ping);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.pingView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.tv_download);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.downloadView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.tv_upload);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.uploadView = (TextView) findViewById5;
        View findViewById6 = view.findViewById(R.id.iv_delete);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.deleteButton = (ImageView) findViewById6;
    }
}
