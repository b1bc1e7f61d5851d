/*
 * Caches the text views and delete button of one ping-result row so that a binder can fill them
 * without repeated findViewById calls. Each view is looked up once, when the RecyclerView creates
 * the holder.
 */
package app.repository;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * The fields are public and final, so binders read them directly, and the same views are reused
 * each time the holder is recycled.
 */
public final class PingViewHolder extends RecyclerView.ViewHolder {
    public final TextView avgPingView;
    public final ImageView deleteButton;
    public final TextView hostNameView;
    public final TextView isIpv4View;
    public final TextView packetLossView;
    public final TextView timeView;

    /**
     * Every id must exist in the inflated layout, because checkNotNullExpressionValue throws on a
     * missing one and the holder is never built.
     */
    public PingViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.tv_time);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.timeView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.tv_hostName);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.hostNameView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tv_pocketLoss);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.packetLossView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.tv_avgPing);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.avgPingView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.tv_isIpv4);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.isIpv4View = (TextView) findViewById5;
        View findViewById6 = view.findViewById(R.id.iv_delete);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.deleteButton = (ImageView) findViewById6;
    }
}
