/*
 * Serves one RecyclerView list of stored records in one of five layouts, chosen by viewMode for
 * the whole adapter rather than per row. onCreateViewHolder inflates the layout for that mode.
 * onBindViewHolder casts the item at the index to the matching model, fills the holder and
 * attaches listeners that keep that index. Delete clicks for IP, MAC, ping and interference rows
 * go through ActionClickListener to background jobs, while QR rows use ItemClickListener. removeAt
 * and removeEntry shrink items in place and notify the view of the removed row and the rows
 * shifted after it.
 */
package app.repository;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import cache.CacheStrategies;
import cache.DiskCacheStrategy;
import request.BaseRequestOptions;
import request.RequestOptions;

import androidx.recyclerview.widget.RecyclerView;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.IPAddressEntity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.MacAddressEntity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PingSpeedModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiEntity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiInterferenceModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import android.view.ViewGroup;

public final class QrHistoryAdapter extends RecyclerView.Adapter {

    // Item kind: 0 IP, 1 MAC, 2 ping, 3 QR, anything else interference.
    public int viewMode;
    /**
     * Source of drawables, colours, the Glide request manager and the RoomDB instance.
     */
    public final Activity activity;
    /**
     * Holds the caller's own list, not a copy, so removals here also change the caller's list.
     * Every element must be the model type of viewMode.
     */
    public final ArrayList items;
    /**
     * Left unset by the two-argument constructor until the first QR row is bound.
     */
    public RoomDB database;

    /**
     * Fixes QR mode 3 and leaves database unset.
     */
    public QrHistoryAdapter(AppCompatActivity activity, ArrayList list) {
        this.viewMode = 3;
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.items = list;
    }

    /**
     * Takes i as the mode unchanged, so any value outside 0 to 3 selects the interference layout;
     * db must not be null.
     */
    public QrHistoryAdapter(AppCompatActivity activity, ArrayList list, RoomDB roomDB, int i) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(roomDB, "db");
        this.activity = activity;
        this.items = list;
        this.viewMode = i;
        this.database = roomDB;
    }

    /**
     * Normalises the mode: 1, 2 and 4 pass through, and anything else becomes 0. For example, 3
     * yields IP mode 0 and 5 yields 0 too, so only the other two constructors can select QR mode
     * 3. The kept value 4 lands in the interference default branch.
     */
    public QrHistoryAdapter(AppCompatActivity activity, ArrayList list, int i) {
        this(activity, list, RoomDB.getInstance(activity), i == 1 ? 1 : i == 2 ? 2 : i == 4 ? 4 : 0);
    }

    /**
     * Every mode returns the list size, so the count depends only on items.
     */
    @Override
    public int getItemCount() {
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        switch (this.viewMode) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_mac_address_item, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                return new IpViewHolder(view);
            case 1:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_mac_address_item, parent, false);
                Intrinsics.checkNotNullExpressionValue(view2, "inflate(...)");
                return new MacViewHolder(view2);
            case 2:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_ping_speed_item, parent, false);
                Intrinsics.checkNotNullExpressionValue(view3, "inflate(...)");
                return new PingViewHolder(view3);
            case 3:
                View view4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_qr_item, parent, false);
                Intrinsics.checkNotNullExpressionValue(view4, "inflate(...)");
                return new QrViewHolder(view4);
            default:
                View view5 = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_interference_item, parent, false);
                Intrinsics.checkNotNullExpressionValue(view5, "inflate(...)");
                return new WifiInterferenceViewHolder(view5);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Each branch casts the holder and the item to the types for viewMode, so a list holding
        // another model type throws ClassCastException here.
        switch (this.viewMode) {
            case 0:
                IpViewHolder ipViewHolder = (IpViewHolder) holder;
                Object obj = this.items.get(i);
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                IPAddressEntity iPAddressEntity = (IPAddressEntity) obj;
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
                Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
                MacAddressEntity macAddressEntity = (MacAddressEntity) obj2;
                macViewHolder.historyText1.setText("Company");
                macViewHolder.historyText2.setText("Address");
                macViewHolder.addressText.setText(macAddressEntity.getCompany_address());
                macViewHolder.companyText.setText(macAddressEntity.getCompany_name());
                macViewHolder.macText.setText(macAddressEntity.getMac_address());
                // Kind 1 sends the click to MacAddressJob with this row's bind-time index.
                macViewHolder.deleteIcon.setOnClickListener(new ActionClickListener(this, macAddressEntity, i, 1));
                return;
            case 2:
                PingViewHolder pingViewHolder = (PingViewHolder) holder;
                Object obj3 = this.items.get(i);
                Intrinsics.checkNotNullExpressionValue(obj3, "get(...)");
                PingSpeedModel pingSpeedModel = (PingSpeedModel) obj3;
                pingViewHolder.timeView.setText(pingSpeedModel.getTime());
                pingViewHolder.hostNameView.setText(pingSpeedModel.getLink());
                // Values are joined to fixed suffixes, so an average of 25 shows as "25 (Avg
                // Ping)" and a loss of 0 as "0% (Pocket Loss)".
                pingViewHolder.avgPingView.setText(pingSpeedModel.getAvgPing() + " (Avg Ping)");
                pingViewHolder.packetLossView.setText(pingSpeedModel.getPacketLoss() + "% (Pocket Loss)");
                // The IPv4 flag picks both the label and the background, so every bind resets both
                // on a recycled holder.
                if (pingSpeedModel.isIpv4()) {
                    pingViewHolder.isIpv4View.setText("IPv4");
                    pingViewHolder.isIpv4View.setBackground(this.activity.getDrawable(R.drawable.custom_button_bg));
                } else {
                    pingViewHolder.isIpv4View.setText("IPv6");
                    pingViewHolder.isIpv4View.setBackground(this.activity.getDrawable(R.drawable.custom_ipv6_bg));
                }
                // Kind 4 routes the delete to PingSpeedJob.
                pingViewHolder.deleteButton.setOnClickListener(new ActionClickListener(this, pingSpeedModel, i, 4));
                return;
            case 3:
                QrViewHolder qrViewHolder = (QrViewHolder) holder;
                // Fetched again on every QR bind, which also fills database when the two-argument
                // constructor left it unset.
                this.database = RoomDB.getInstance(this.activity);
                // The Glide request is built by hand for a Drawable, loading the byte array
                // returned by getQr.
                RequestManager requestManager = Glide.getRetriever(this.activity).get(this.activity);
                byte[] qr = ((WifiEntity) this.items.get(i)).getQr();
                requestManager.getClass();
                Context context = requestManager.context;
                Glide glide = requestManager.glide;
                RequestBuilder builder = new RequestBuilder(glide, requestManager, Drawable.class, context).loadGeneric(qr);
                // A byte[] load defaults to no disk cache and skipping the memory cache.
                if (!BaseRequestOptions.isSet(builder.fields, 4)) {
                    DiskCacheStrategy strategy = CacheStrategies.NONE;
                    builder = builder.apply((RequestOptions) new RequestOptions().diskCacheStrategy(strategy));
                }
                if (!BaseRequestOptions.isSet(builder.fields, 256)) {
                    // The skip-memory-cache options are built once, locked and kept in a static
                    // field, so every later QR bind reuses that instance.
                    if (RequestOptions.skipMemoryCacheTrueOptions == null) {
                        RequestOptions options = (RequestOptions) new RequestOptions().skipMemoryCache(true);
                        if (options.isLocked && !options.isAutoCloneEnabled) {
                            throw new IllegalStateException("You cannot auto lock an already locked options object, try clone() first");
                        }
                        options.isAutoCloneEnabled = true;
                        options.isLocked = true;
                        RequestOptions.skipMemoryCacheTrueOptions = options;
                    }
                    builder = builder.apply(RequestOptions.skipMemoryCacheTrueOptions);
                }
                // Starts the image load into the row's QR view; the text fields below do not wait
                // for it.
                builder.into(qrViewHolder.qrView);
                qrViewHolder.wifiNameView.setText(((WifiEntity) this.items.get(i)).getName());
                qrViewHolder.passwordView.setText(((WifiEntity) this.items.get(i)).getPassword());
                try {
                    // The pattern gives a 12-hour time with AM/PM, then the day, short month name
                    // and year, in the default locale and time zone. getTime is read as epoch
                    // milliseconds. Any exception is rethrown unchecked and fails the bind.
                    qrViewHolder.timeView.setText(new SimpleDateFormat("hh:mm a, dd/MMM/yyyy").format(new Date(((WifiEntity) this.items.get(i)).getTime())).toString());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                // Both listeners keep the bind index i: kind 0 goes on the delete button and kind
                // 1 on the whole row.
                qrViewHolder.deleteButton.setOnClickListener(new ItemClickListener(this, i, 0));
                qrViewHolder.itemView.setOnClickListener(new ItemClickListener(this, i, 1));
                return;
            default:
                WifiInterferenceViewHolder wifiInterferenceViewHolder = (WifiInterferenceViewHolder) holder;
                Object obj4 = this.items.get(i);
                Intrinsics.checkNotNullExpressionValue(obj4, "get(...)");
                WifiInterferenceModel wifiInterferenceModel = (WifiInterferenceModel) obj4;
                wifiInterferenceViewHolder.nameView.setText(wifiInterferenceModel.getWifiName());
                // The time is passed as a Long, which the formatter treats as epoch milliseconds,
                // and the pattern's trailing space appears in the shown text.
                wifiInterferenceViewHolder.timeView.setText(new SimpleDateFormat("EE dd MMM yyyy HH:mm:ss ", Locale.getDefault()).format(Long.valueOf(wifiInterferenceModel.getTime())));
                wifiInterferenceViewHolder.typeView.setText(wifiInterferenceModel.getInterferenceType());
                // Only the exact strings "High" and "Medium" pick their own colours; any other
                // type, null included, gets the low colour.
                wifiInterferenceViewHolder.typeView.setTextColor(this.activity.getColor(Intrinsics.areEqual(wifiInterferenceModel.getInterferenceType(), "High") ? R.color.wifi_interference_test_high : Intrinsics.areEqual(wifiInterferenceModel.getInterferenceType(), "Medium") ? R.color.wifi_interference_test_medium : R.color.wifi_interference_test_low));
                // This call matches the (adapter, position, data, kind) constructor, and kind 6
                // falls to ActionClickListener's default branch.
                wifiInterferenceViewHolder.deleteButton.setOnClickListener(new ActionClickListener(this, i, wifiInterferenceModel, 6));
                return;
        }
    }

    /**
     * Every mode bounds-checks here, so a negative index, or one at or past the size, returns
     * without change.
     */
    public final void removeAt(int position) {
        switch (this.viewMode) {
            case 0:
                if (position < 0 || position >= this.items.size()) {
                    return;
                }
                // An int argument selects ArrayList.remove(int index), not remove(Object), so the
                // element at that index is removed.
                this.items.remove(position);
                notifyItemRemoved(position);
                // The list shrinks before notifyItemRangeChanged runs, so it gets the new size;
                // removing index 2 of 5 passes (2, 4).
                notifyItemRangeChanged(position, this.items.size());
                return;
            default:
                if (position < 0 || position >= this.items.size()) {
                    return;
                }
                this.items.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, this.items.size());
                return;
        }
    }

    /**
     * Only mode 3 bounds-checks. In other modes an index below 0, or at or past the size, makes
     * ArrayList.remove throw IndexOutOfBoundsException; ActionClickListener's default branch calls
     * this for interference rows.
     */
    public final void removeEntry(int position) {
        switch (this.viewMode) {
            case 3:
                if (position < 0 || position >= this.items.size()) {
                    return;
                }
                this.items.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, this.items.size());
                return;
            default:
                this.items.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, this.items.size());
                return;
        }
    }

}
