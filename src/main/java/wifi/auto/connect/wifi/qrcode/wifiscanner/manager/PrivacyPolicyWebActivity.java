package wifi.auto.connect.wifi.qrcode.wifiscanner.manager;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The privacy policy in a WebView; the code names no policy address, so the page ships with the app.
 */
public class PrivacyPolicyWebActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        WebView webView = findViewById(R.id.webView);
        // The page loads from the app's own assets, so no network is needed. JavaScript stays off
        // by default.
        webView.loadUrl("file:///android_asset/privacy_policy.html");
    }
}
