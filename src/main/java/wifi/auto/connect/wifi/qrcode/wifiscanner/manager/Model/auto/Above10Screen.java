package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.auto;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/**
 * Auto-connect on Android 10 (Q) and above, where NavClickListener opens this screen instead of
 * WifiAutoActivity: an app can no longer switch Wi-Fi on or off itself (WifiManager.setWifiEnabled
 * does nothing), so WifiAutoActivity's schedule cannot act. The screen says so and opens the
 * system's Wi-Fi panel, where the user switches Wi-Fi.
 */
public class Above10Screen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_above10);
        // Routing through the dispatcher means any registered back callbacks run, just as with the
        // system back key.
        findViewById(R.id.iv_back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        // Settings.Panel.ACTION_WIFI exists only from Android 10 (API 29), which matches when this
        // screen is used.
        findViewById(R.id.tv_openWifiSettings).setOnClickListener(v -> startActivity(new Intent(Settings.Panel.ACTION_WIFI)));
    }
}
