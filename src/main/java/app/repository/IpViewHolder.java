/*
 * Holds the six views of one IP-address history row, found by id once in the constructor so that
 * binding only sets text and listeners. QrHistoryAdapter in mode 0 inflates
 * custom_mac_address_item for it. A missing id throws during construction, and a view of another
 * type fails its cast.
 */
package app.repository;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

public final class IpViewHolder extends RecyclerView.ViewHolder {

    public final TextView macText;
    public final TextView historyText1;
    public final TextView historyText2;
    /**
     * QrHistoryAdapter writes the entity's location here, under the "Location" label that it sets
     * in historyText1.
     */
    public final TextView companyText;
    /**
     * Receives the ISP, under the "ISP" label in historyText2.
     */
    public final TextView addressText;
    public final ImageView deleteIcon;

    public IpViewHolder(View itemView) {
        super(itemView);

        View findViewById = itemView.findViewById(R.id.tv_macAddress);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.macText = (TextView) findViewById;

        View findViewById2 = itemView.findViewById(R.id.tv_historyText1);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.historyText1 = (TextView) findViewById2;

        View findViewById3 = itemView.findViewById(R.id.tv_historyText2);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.historyText2 = (TextView) findViewById3;

        View findViewById4 = itemView.findViewById(R.id.tv_company);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.companyText = (TextView) findViewById4;

        View findViewById5 = itemView.findViewById(R.id.tv_address);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.addressText = (TextView) findViewById5;

        View findViewById6 = itemView.findViewById(R.id.iv_delete);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.deleteIcon = (ImageView) findViewById6;
    }

}
