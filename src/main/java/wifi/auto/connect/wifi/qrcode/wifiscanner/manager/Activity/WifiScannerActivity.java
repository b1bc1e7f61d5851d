package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.DispatchingCallback;
import app.repository.PasswordGeneratorRepository;
import kotlinx.coroutines.Dispatchers;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiScannerModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding.ActivityWifiScannerBinding;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import androidx.activity.result.ActivityResultLauncher;

/**
 * Wi-Fi scanner: the networks of the last scan with their vendors, sorted by channel, signal or
 * SSID and filtered by band and channel width.
 */
public class WifiScannerActivity extends AppCompatActivity {
    public static int companionState;
    public static int initMarker;

    public ActivityWifiScannerBinding binding;
    public WifiManager wifiManager;
    public WifiInfo wifiInfo;
    public ArrayList<WifiScannerModel> wifiList = new ArrayList<>();
    public PasswordGeneratorRepository adapter;
    public ActivityResultLauncher permissionLauncher;

    public boolean orderByChannel;
    public boolean orderBySignal;
    public boolean orderBySsid;
    public boolean filter24GHz;
    public boolean filter5GHz;
    public boolean filter20MHz;
    public boolean filter40MHz;
    public boolean filter80MHz;
    public boolean filter160MHz;
    public boolean filter8080MHz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_scanner);
        binding = ActivityWifiScannerBinding.bind(findViewById(R.id.root));
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiInfo = wifiManager.getConnectionInfo();
        // Results of this launcher go to the dispatching callback, while the legacy code 1001 is
        // handled in onRequestPermissionsResult.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new DispatchingCallback(19, this));
        binding.ivBack.setOnClickListener(new WifiScannerOptionClickListener(this, 0));
        binding.ivOrderBy.setOnClickListener(new WifiScannerOptionClickListener(this, 1));
        binding.ivFilter.setOnClickListener(new WifiScannerOptionClickListener(this, 2));
        // The first load starts at once, without waiting for a permission result.
        startScan();
    }

    /** Loads the last scan results into the list, on the main thread after the scan's IO part. */
    public void startScan() {
        binding.progressBar.setVisibility(View.VISIBLE);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new WifiListLoadCoroutine(this).run(cont));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 0 is PERMISSION_GRANTED; an empty result, as from a cancelled request, starts no scan.
        if (requestCode == 1001 && grantResults.length > 0 && grantResults[0] == 0) {
            startScan();
        }
    }

    public List currentItems() {
        return wifiList;
    }

    public PasswordGeneratorRepository passwordRepository() {
        return adapter;
    }

    /** Band chips: one band checked shows that band, both or neither show all. */
    public void updateBandChips(boolean b24, boolean b5) {
        // The flags are kept even when the adapter does not exist yet, so the next filter call
        // applies them.
        filter24GHz = b24;
        filter5GHz = b5;
        filter();
    }

    /** Width chips: the checked widths are shown, none checked shows all. */
    public void updateChannelWidthChips(Chip c20, Chip c40, Chip c80, Chip c160, Chip c8080) {
        filter20MHz = c20.isChecked();
        filter40MHz = c40.isChecked();
        filter80MHz = c80.isChecked();
        filter160MHz = c160.isChecked();
        filter8080MHz = c8080.isChecked();
        filter();
    }

    /** Rebuilds the shown rows from the list in its current order: the band filter, then the widths. */
    public void filter() {
        // Null until the first load creates it; chip changes made before then stay in the fields.
        if (adapter == null) {
            return;
        }
        // Both bands or neither give "All". The band step runs first because the width step below
        // only removes rows from what it leaves.
        adapter.filterByBand(filter24GHz == filter5GHz ? "All" : filter24GHz ? "2.4 GHz" : "5 GHz");
        List<String> widths = new ArrayList<>();
        if (filter20MHz) widths.add("20 MHz");
        if (filter40MHz) widths.add("40 MHz");
        if (filter80MHz) widths.add("80 MHz");
        if (filter160MHz) widths.add("160 MHz");
        if (filter8080MHz) widths.add("80+80 MHz");
        if (!widths.isEmpty()) {
            ((ArrayList<WifiScannerModel>) adapter.db).removeIf(model -> !widths.contains(model.getChannel_amplitude()));
            adapter.notifyDataSetChanged();
        }
    }
}
