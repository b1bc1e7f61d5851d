package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Declared for the Pro screen that opens it; its screen comes with its own issue.
 */
public class PingSpeedActivity extends AppCompatActivity {
}
