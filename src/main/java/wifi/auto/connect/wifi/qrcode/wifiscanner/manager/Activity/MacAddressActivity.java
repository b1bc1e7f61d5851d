package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Declared for the screens that open it; its screen comes with its own issue.
 */
public class MacAddressActivity extends AppCompatActivity {
}
