/*
 * RecyclerView adapter that serves one of three lists, fixed by the constructor used and recorded
 * in type: generated passwords (0), router default passwords (1) or scanned Wi-Fi networks (2).
 * Every adapter callback switches on type, and the meaning of items, db and selection changes with
 * it. Type 0 keeps revealed row positions that PasswordGeneratorFetcher renumbers on delete. Type
 * 1 filters from a saved copy of the full list. Type 2 shows db as a band-filtered view of items
 * and caches vendor names per BSSID, which VendorLookupCallback fills in.
 */
package app.repository;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.DialogActionClickListener2;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.PasswordGeneratorActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.WifiScannerActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PasswordGeneratorModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.RouterDefaultPasswordModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiScannerModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import android.view.ViewGroup;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class PasswordGeneratorRepository extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Only 0 and 1 are checked explicitly, so every other value takes the scanner branches.
     */
    public int type;
    /**
     * Type 0 holds all passwords, type 1 the router entries currently shown, and type 2 every
     * scanned network.
     */
    public List items;
    /**
     * Types 0 and 1 hold a RoomDB. Type 2 holds the list actually displayed, which filterByBand
     * replaces.
     */
    public Object db;
    /**
     * Type 0 holds the set of positions whose password is revealed. Type 1 holds the value from
     * CollectionsKt.toMutableList over the full list, and filterByBrand reads it as the unfiltered List. Type 2
     * holds a map from BSSID to vendor name.
     */
    public final Object selection;



    public PasswordGeneratorRepository(PasswordGeneratorActivity passwordGeneratorActivity, ArrayList arrayList) {
        this(passwordGeneratorActivity, arrayList, RoomDB.getInstance(passwordGeneratorActivity));
        this.type = 0;
    }

    public PasswordGeneratorRepository(PasswordGeneratorActivity passwordGeneratorActivity, ArrayList arrayList, RoomDB roomDB) {
        super();
        this.type = 0;
        Intrinsics.checkNotNullParameter(passwordGeneratorActivity, "activity");
        Intrinsics.checkNotNullParameter(roomDB, "db");
        this.activity = passwordGeneratorActivity;
        this.items = arrayList;
        this.db = roomDB;
        // No positions are revealed at the start, so every password is first hidden behind its
        // view button.
        this.selection = new LinkedHashSet();
    }

    public PasswordGeneratorRepository(Activity activity, ArrayList arrayList) {
        this(activity, arrayList, RoomDB.getInstance(activity));
        this.type = 1;
    }

    public PasswordGeneratorRepository(Activity activity, ArrayList arrayList, RoomDB roomDB) {
        super();
        this.type = 1;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(roomDB, "db");
        this.activity = activity;
        this.items = arrayList;
        this.db = roomDB;
        // The copy is made once, so filterByBrand can rebuild from the full list after items has
        // been replaced by a filtered one.
        this.selection = CollectionsKt.toMutableList(arrayList);
    }

    public PasswordGeneratorRepository(WifiScannerActivity wifiScannerActivity, ArrayList arrayList) {
        // The same list is passed as both items and db, so until a band filter runs, both fields
        // refer to one object.
        this(wifiScannerActivity, arrayList, arrayList);
        this.type = 2;
    }

    public PasswordGeneratorRepository(WifiScannerActivity wifiScannerActivity, ArrayList arrayList, ArrayList arrayList2) {
        super();
        this.type = 2;
        Intrinsics.checkNotNullParameter(wifiScannerActivity, "activity");
        Intrinsics.checkNotNullParameter(arrayList2, "filterList");
        this.activity = wifiScannerActivity;
        this.items = arrayList;
        this.db = arrayList2;
        this.selection = new LinkedHashMap();
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        switch (this.type) {
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                return this.items.size();
            default:
                return ((ArrayList) this.db).size();
        }
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.type) {
            case 0:
                PasswordViewHolder passwordViewHolder = (PasswordViewHolder) holder;
                Object obj = ((ArrayList) this.items).get(i);
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                PasswordGeneratorModel passwordGeneratorModel = (PasswordGeneratorModel) obj;
                String date = passwordGeneratorModel.getDate();
                TextView textView = passwordViewHolder.dateView;
                textView.setText(date);
                String time = passwordGeneratorModel.getTime();
                TextView textView2 = passwordViewHolder.timeView;
                textView2.setText(time);
                String password = passwordGeneratorModel.getPassword();
                TextView textView3 = passwordViewHolder.passwordView;
                textView3.setText(password);
                Object obj2 = this.selection;
                // The password and view button swap visibility, and both branches set both views
                // because recycled holders keep their old state.
                if (((Set) obj2).contains(Integer.valueOf(i))) {
                    textView3.setVisibility(View.VISIBLE);
                    passwordViewHolder.viewButton.setVisibility(View.GONE);
                } else {
                    textView3.setVisibility(View.GONE);
                    passwordViewHolder.viewButton.setVisibility(View.VISIBLE);
                }
                // Both listeners capture i, which is why deletes rebind the rows that follow.
                passwordViewHolder.viewButton.setOnClickListener(new ActionClickListener(passwordViewHolder, this, i, 2));
                textView3.setTextIsSelectable(true);
                passwordViewHolder.deleteButton.setOnClickListener(new ActionClickListener(this, passwordGeneratorModel, i, 3));
                return;
            case 1:
                RouterViewHolder routerViewHolder = (RouterViewHolder) holder;
                String brand = ((RouterDefaultPasswordModel) this.items.get(i)).getBrand();
                TextView textView4 = routerViewHolder.bandView;
                textView4.setText(brand);
                String type = ((RouterDefaultPasswordModel) this.items.get(i)).getType();
                TextView textView5 = routerViewHolder.typeView;
                textView5.setText(type);
                String username = ((RouterDefaultPasswordModel) this.items.get(i)).getUsername();
                TextView textView6 = routerViewHolder.usernameView;
                textView6.setText(username);
                String password2 = ((RouterDefaultPasswordModel) this.items.get(i)).getPassword();
                TextView textView7 = routerViewHolder.passwordView;
                textView7.setText(password2);
                return;
            default:
                WifiViewHolder wifiViewHolder = (WifiViewHolder) holder;
                // Checked against db because db can be swapped by filterByBand between the count
                // and the bind.
                if (i < ((ArrayList) this.db).size()) {
                    Object obj3 = ((ArrayList) this.db).get(i);
                    Intrinsics.checkNotNullExpressionValue(obj3, "get(...)");
                    WifiScannerModel wifiScannerModel = (WifiScannerModel) obj3;
                    Object obj4 = this.selection;
                    boolean containsKey = ((Map) obj4).containsKey(wifiScannerModel.getBssid());
                    TextView textView8 = wifiViewHolder.technologyText;
                    if (containsKey) {
                        textView8.setText((CharSequence) ((Map) obj4).get(wifiScannerModel.getBssid()));
                        textView8.setVisibility(View.VISIBLE);
                    } else {
                        String bssid = wifiScannerModel.getBssid();
                        if (((Map) obj4).containsKey(bssid)) {
                            textView8.setText((CharSequence) ((Map) obj4).get(bssid));
                            textView8.setVisibility(View.VISIBLE);
                        } else {
                            // A BSSID that is not cached starts an asynchronous vendor lookup.
                            // VendorLookupCallback stores the answer in selection and updates this
                            // holder when it arrives.
                            try {
                                ((MacVendorApi) IoDispatcherHolder.dispatcher.getValue()).fetch(URLEncoder.encode(bssid, "UTF-8")).enqueue(new VendorLookupCallback(this, bssid, wifiViewHolder));
                            } catch (UnsupportedEncodingException e) {
                                // Every Java platform must support UTF-8, so this branch exists
                                // only to satisfy the checked exception.
                                throw rethrow(e);
                            }
                        }
                    }
                    String signal = wifiScannerModel.getSignal();
                    // The signal must be an integer followed by " dBm"; any other text makes
                    // parseInt throw NumberFormatException.
                    int vert = Integer.parseInt(StringsKt.replace(signal, " dBm", "", false));
                    // Buckets the reading into a bar level. For example, -25 gives 90, -45 gives
                    // 75, -70 gives 50 and -85 gives 25.
                    int vert2 = vert >= -30 ? 90 : vert >= -50 ? 75 : vert >= -80 ? 50 : 25;
                    ProgressBar progressBar = wifiViewHolder.scanProgress;
                    progressBar.setProgress(vert2);
                    // The drawable follows the level just set: 90 picks the _100 drawable, 75 or
                    // 50 the _50 one, and 25 the _20 one.
                    progressBar.setProgressDrawable(this.activity.getDrawable(progressBar.getProgress() > 75 ? R.drawable.custom_vertical_progress_for_wifi_scanner_100 : progressBar.getProgress() > 40 ? R.drawable.custom_vertical_progress_for_wifi_scanner_50 : R.drawable.custom_vertical_progress_for_wifi_scanner_20));
                    String ssid = wifiScannerModel.getSsid();
                    wifiViewHolder.nameText.setText(ssid);
                    String bssid2 = wifiScannerModel.getBssid();
                    wifiViewHolder.macText.setText(bssid2);
                    String security = wifiScannerModel.getSecurity();
                    Chip chip = wifiViewHolder.wpa2WpsChip;
                    chip.setText(security);
                    String security2 = wifiScannerModel.getSecurity();
                    Intrinsics.checkNotNullParameter(security2, "capability");
                    // The match is case-sensitive. A security string with WPA, WEP or WPS counts
                    // as locked, while "[ESS]" alone gets the unlock icon and green background.
                    boolean z = StringsKt.contains(security2, "WPA", false) || StringsKt.contains(security2, "WEP", false) || StringsKt.contains(security2, "WPS", false);
                    Activity activity = this.activity;
                    int i2;
                    if (z) {
                        chip.setChipIcon(ContextCompat.getDrawable(activity, R.drawable.ic_lock));
                        chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.screen_color)));
                        i2 = R.color.app_color;
                    } else {
                        chip.setChipIcon(ContextCompat.getDrawable(activity, R.drawable.ic_unlock));
                        chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.green)));
                        i2 = R.color.text_color;
                    }
                    // The text colour comes from whichever branch ran: app_color on locked chips,
                    // text_color on open ones.
                    chip.setTextColor(activity.getColor(i2));
                    String band = wifiScannerModel.getBand();
                    wifiViewHolder.ghzChip.setText(band);
                    String channel_amplitude = wifiScannerModel.getChannel_amplitude();
                    wifiViewHolder.mhzChip.setText(channel_amplitude);
                    String channel = wifiScannerModel.getChannel();
                    wifiViewHolder.channelChip.setText(channel);
                    String signal2 = wifiScannerModel.getSignal();
                    wifiViewHolder.dbmChip.setText(signal2);
                    if (wifiScannerModel.isYou()) {
                        wifiViewHolder.youChip.setVisibility(View.VISIBLE);
                    } else {
                        wifiViewHolder.youChip.setVisibility(View.GONE);
                    }
                    wifiViewHolder.itemView.setOnClickListener(new DialogActionClickListener2(this, 7, wifiScannerModel));
                    return;
                }
                return;
        }
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // The viewType argument is not used. The layout depends only on type, so each adapter
        // creates one kind of holder.
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.custom_password_generator_item, recyclerView, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                return new PasswordViewHolder(inflate);
            case 1:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                View inflate2 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.custom_router_default_password_item, recyclerView, false);
                Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(...)");
                return new RouterViewHolder(inflate2);
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                View inflate3 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.custom_wifi_scanner_item, recyclerView, false);
                Intrinsics.checkNotNullExpressionValue(inflate3, "inflate(...)");
                return new WifiViewHolder(inflate3);
        }
    }

    /**
     * Rebuilds items from the unfiltered list kept in selection, keeping entries that pass
     * StringsKt.contains against brand. An empty brand restores the whole list, and the unfiltered list
     * itself is never changed.
     */
    public final void filterByBrand(String brand) {
        Intrinsics.checkNotNullParameter(brand, "brand");
        List list;
        if (brand.length() > 0) {
            Iterable iterable = (List) this.selection;
            list = new ArrayList();
            for (Object obj : iterable) {
                // Passing true makes the match ignore case, so "ab" keeps brands "ABc" and "xaB".
                if (StringsKt.contains(((RouterDefaultPasswordModel) obj).getBrand(), brand, true)) {
                    list.add(obj);
                }
            }
        } else {
            list = (List) this.selection;
        }
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds db from items. "All" copies every network, and any other value keeps only networks
     * whose band equals it exactly. Because a new list is made on each call, items stays whole and
     * each filter starts from the full scan.
     */
    public final void filterByBand(String str) {
        this.db = new ArrayList();
        if (Intrinsics.areEqual(str, "All")) {
            ((ArrayList) this.db).addAll((ArrayList) this.items);
        } else {
            for (WifiScannerModel wifiScannerModel : (ArrayList<WifiScannerModel>) this.items) {
                if (Intrinsics.areEqual(wifiScannerModel.getBand(), str)) {
                    ((ArrayList) this.db).add(wifiScannerModel);
                }
            }
        }
        // A full refresh is needed because both the count and the bind for this type read the db
        // that was just replaced.
        notifyDataSetChanged();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
