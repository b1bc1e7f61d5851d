/*
 * Caches the views of one saved QR-code row: the QR image, the network name and password text, the
 * save time and a delete button. All are found by id once, when the holder is created from the
 * layout its adapter inflates.
 */
package app.repository;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import kotlin.jvm.internal.Intrinsics;

public final class QrViewHolder
 extends RecyclerView.ViewHolder {
    public final ImageView deleteButton;
    public final ImageView qrView;
    public final TextView timeView;
    public final TextView passwordView, wifiNameView;

    /**
     * A missing id throws here, during creation, so a mismatched layout fails before any row is
     * bound.
     */
    public QrViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.iv_qr);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.qrView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.iv_delete);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.deleteButton = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tv_wifiName);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.wifiNameView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.tv_wifiPassword);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.passwordView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.tv_time);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.timeView = (TextView) findViewById5;
    }
}
