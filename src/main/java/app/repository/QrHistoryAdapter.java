package app.repository;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e1_2;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import intrinsics.NullChecks;
import ui.BaseActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.IPAddressEntity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.MacAddressEntity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PingSpeedModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiEntity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiInterferenceModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/**
 * One adapter serves several history lists. viewMode picks the layout, the holder class, the item
 * type and the delete path, so every item must have the type its mode expects.
 */
public final class QrHistoryAdapter extends androidx.recyclerview.widget.f0_2 {

    // Item kind: 0 IP, 1 MAC, 2 ping, 3 QR, anything else interference.
    public int viewMode;
    public final Activity activity;
    public final ArrayList items;
    public RoomDB database;

    public QrHistoryAdapter(BaseActivity activity, ArrayList list) {
        // This constructor fixes QR mode 3 and leaves database unset until a QR row is bound.
        this.viewMode = 3;
        NullChecks.checkParameter(activity, "activity");
        this.activity = activity;
        this.items = list;
    }

    /**
     * viewMode is taken as given. Mode 4 and any value outside 0 to 3 get the interference layout.
     */
    public QrHistoryAdapter(BaseActivity activity, ArrayList list, RoomDB roomDB, int i) {
        NullChecks.checkParameter(activity, "activity");
        NullChecks.checkParameter(roomDB, "db");
        this.activity = activity;
        this.items = list;
        this.viewMode = i;
        this.database = roomDB;
    }

    public QrHistoryAdapter(BaseActivity activity, ArrayList list, int i) {
        // Passes 1, 2 and 4 through unchanged and turns any other value into 0. So this
        // constructor never selects QR mode 3; for example, i = 3 gives IP mode 0.
        this(activity, list, RoomDB.getInstance(activity), i == 1 ? 1 : i == 2 ? 2 : i == 4 ? 4 : 0);
    }

    @Override
    public int a() {
        switch (this.viewMode) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            case 3:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public e1_2 h(RecyclerView parent, int i) {
        NullChecks.checkParameter(parent, "parent");
        switch (this.viewMode) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_mac_address_item, parent, false);
                NullChecks.checkResult(view, "inflate(...)");
                return new IpViewHolder(view);
            case 1:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_mac_address_item, parent, false);
                NullChecks.checkResult(view2, "inflate(...)");
                return new MacViewHolder(view2);
            case 2:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_ping_speed_item, parent, false);
                NullChecks.checkResult(view3, "inflate(...)");
                return new PingViewHolder(view3);
            default:
                throw new IllegalStateException("viewMode " + this.viewMode + " waits in QrHistoryAdapter.java.2");
        }
    }

    @Override
    public void g(e1_2 holder, int i) {
        switch (this.viewMode) {
            case 0:
                IpViewHolder ipViewHolder = (IpViewHolder) holder;
                Object obj = this.items.get(i);
                NullChecks.checkResult(obj, "get(...)");
                IPAddressEntity iPAddressEntity = (IPAddressEntity) obj;
                // The captions are set on every bind because IP and MAC rows share one layout and
                // its label views.
                ipViewHolder.historyText1.setText("Location");
                ipViewHolder.historyText2.setText("ISP");
                ipViewHolder.companyText.setText(iPAddressEntity.getLocation());
                ipViewHolder.addressText.setText(iPAddressEntity.getIsp());
                ipViewHolder.macText.setText(iPAddressEntity.getIp_address());
                // The listener keeps i from bind time. Kind 0 sends the click to IpAddressJob.
                ipViewHolder.deleteIcon.setOnClickListener(new ActionClickListener(this, iPAddressEntity, i, 0));
                return;
            case 1:
                MacViewHolder macViewHolder = (MacViewHolder) holder;
                Object obj2 = this.items.get(i);
                NullChecks.checkResult(obj2, "get(...)");
                MacAddressEntity macAddressEntity = (MacAddressEntity) obj2;
                macViewHolder.historyText1.setText("Company");
                macViewHolder.historyText2.setText("Address");
                macViewHolder.addressText.setText(macAddressEntity.getCompany_address());
                macViewHolder.companyText.setText(macAddressEntity.getCompany_name());
                macViewHolder.macText.setText(macAddressEntity.getMac_address());
                macViewHolder.deleteIcon.setOnClickListener(new ActionClickListener(this, macAddressEntity, i, 1));
                return;
            case 2:
                PingViewHolder pingViewHolder = (PingViewHolder) holder;
                Object obj3 = this.items.get(i);
                NullChecks.checkResult(obj3, "get(...)");
                PingSpeedModel pingSpeedModel = (PingSpeedModel) obj3;
                pingViewHolder.timeView.setText(pingSpeedModel.getTime());
                pingViewHolder.hostNameView.setText(pingSpeedModel.getLink());
                pingViewHolder.avgPingView.setText(pingSpeedModel.getAvgPing() + " (Avg Ping)");
                pingViewHolder.packetLossView.setText(pingSpeedModel.getPacketLoss() + "% (Pocket Loss)");
                // Text and background are both set on every bind, so a recycled view never keeps
                // the other address family's look.
                if (pingSpeedModel.isIpv4()) {
                    pingViewHolder.isIpv4View.setText("IPv4");
                    pingViewHolder.isIpv4View.setBackground(this.activity.getDrawable(R.drawable.custom_button_bg));
                } else {
                    pingViewHolder.isIpv4View.setText("IPv6");
                    pingViewHolder.isIpv4View.setBackground(this.activity.getDrawable(R.drawable.custom_ipv6_bg));
                }
                pingViewHolder.deleteButton.setOnClickListener(new ActionClickListener(this, pingSpeedModel, i, 4));
                return;
            default:
        }
    }

    /**
     * Removes a row only when position is in range and does nothing otherwise. Both branches act
     * the same, so viewMode has no effect here.
     */
    public final void removeAt(int position) {
        switch (this.viewMode) {
            case 0:
                if (position < 0 || position >= this.items.size()) {
                    return;
                }
                this.items.remove(position);
                f(position);
                // The list shrinks before e runs, so e gets the new size; removing index 2 of 5
                // passes (2, 4).
                e(position, this.items.size());
                return;
            default:
                if (position < 0 || position >= this.items.size()) {
                    return;
                }
                this.items.remove(position);
                f(position);
                e(position, this.items.size());
                return;
        }
    }

    /**
     * Only QR mode 3 checks bounds. In every other mode an out-of-range position makes
     * ArrayList.remove throw IndexOutOfBoundsException.
     */
    public final void removeEntry(int position) {
        switch (this.viewMode) {
            case 3:
                if (position < 0 || position >= this.items.size()) {
                    return;
                }
                this.items.remove(position);
                f(position);
                e(position, this.items.size());
                return;
            default:
                this.items.remove(position);
                f(position);
                e(position, this.items.size());
                return;
        }
    }

}
