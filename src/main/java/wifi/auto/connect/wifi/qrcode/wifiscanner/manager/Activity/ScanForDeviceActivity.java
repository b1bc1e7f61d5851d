package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

import app.dispatch.DispatchingCallback;
import androidx.appcompat.app.AppCompatActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.ScanForDevicesModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding.ActivityScanForDeviceBinding;
import androidx.activity.result.ActivityResultLauncher;

/**
 * Scan for Devices: the phone and every host of its Wi-Fi /24 that answers, with the count.
 */
public class ScanForDeviceActivity extends AppCompatActivity {
    public static int companionState;
    public static int initMarker;
    public ActivityScanForDeviceBinding binding;
    public ArrayList<ScanForDevicesModel> arrayList = new ArrayList<>();
    public boolean isScanning;
    public ScanDeviceAdapter adapter;
    public ActivityResultLauncher permissionLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_for_device);
        binding = ActivityScanForDeviceBinding.bind(findViewById(R.id.root));
        adapter = new ScanDeviceAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        binding.ivBack.setOnClickListener(new ScanClickListener(this, 0));
        binding.tvScan.setOnClickListener(new ScanClickListener(this, 1));
        // The launcher is created before the permission request below starts.
        permissionLauncher = new ActivityResultLauncher(this, new DispatchingCallback(18, this));
        new LocationPermissionCallback2(this, 0).onRequestPermission();
    }

    /** Scans when the phone is on Wi-Fi, else shows the message. */
    public void startScan() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // With no active network, getNetworkCapabilities gives null, which counts as not on Wi-Fi.
        boolean onWifi = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        // Mode 0 when on Wi-Fi, 1 otherwise.
        runOnUiThread(new ScanDeviceUiUpdater(this, onWifi ? 0 : 1));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When dispatch returns true, the result counts as handled and no scan starts here.
        if (ActivityResultLauncher.dispatch(requestCode, grantResults)) {
            return;
        }
        // Either request code starts the scan, but only when the first permission was granted; an
        // empty result, as from a cancelled request, starts nothing.
        if ((requestCode == 100 || requestCode == 1001) && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScan();
        }
    }

    /** The MAC of a neighbour from the kernel's ARP table, or null when it has none. */
    public static String getMacFromIp(String ip) {
        // Each ARP line holds the IP, hardware type, flags and hardware address in that order, so
        // parts[3] is the MAC; the header line never equals an IP.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                // An entry whose address is all zeros has no resolved MAC yet, so the search goes
                // on past it.
                if (parts.length >= 4 && parts[0].equals(ip) && !parts[3].equals("00:00:00:00:00:00")) {
                    return parts[3];
                }
            }
        } catch (Exception e) {
            // An unreadable table gives null, the same as an IP with no entry.
            return null;
        }
        return null;
    }
}
