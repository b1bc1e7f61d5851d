package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.os.Bundle;

import java.util.ArrayList;

import app.repository.QrHistoryAdapter;
import androidx.appcompat.app.AppCompatActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding.ActivityWifiInterferenceBinding;

/**
 * Wi-Fi interference: the connected network in the header, the check that opens its details, and
 * the history of earlier checks.
 */
public class WifiInterferenceActivity extends AppCompatActivity {
    public ActivityWifiInterferenceBinding binding;
    public RoomDB db;
    public ArrayList arrayList;
    public QrHistoryAdapter adapter;
    public WifiInfo wifiInfo;
    private ConnectivityManager connectivity;

    /**
     * The callback methods run off the main thread, so they post to it; mode 0 draws connected, 1
     * disconnected.
     */
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            runOnUiThread(new WifiStatusRunnable(WifiInterferenceActivity.this, 0));
        }

        @Override
        public void onLost(Network network) {
            runOnUiThread(new WifiStatusRunnable(WifiInterferenceActivity.this, 1));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_interference);
        binding = ActivityWifiInterferenceBinding.bind(findViewById(R.id.root));
        db = RoomDB.getInstance(this);
        // With no "WIFI_INFO" extra, wifiInfo is null.
        wifiInfo = getIntent().getParcelableExtra("WIFI_INFO");
        binding.ivBack.setOnClickListener(new WifiInterferenceClickListener(this, 0));
        binding.ivHistory.setOnClickListener(new WifiInterferenceClickListener(this, 1));
        binding.llWifi.setOnClickListener(new WifiInterferenceClickListener(this, 2));
        binding.tvCheckInterference.setOnClickListener(new WifiInterferenceClickListener(this, 3));
        // Disconnected until the network callback tells of a Wi-Fi network.
        new WifiStatusRunnable(this, 1).run();
        connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // onAvailable also fires for a Wi-Fi network already up at registration, so the screen
        // does not stay disconnected when opened on Wi-Fi.
        connectivity.registerNetworkCallback(new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), networkCallback);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so no callback reaches a destroyed activity.
        connectivity.unregisterNetworkCallback(networkCallback);
        super.onDestroy();
    }
}
