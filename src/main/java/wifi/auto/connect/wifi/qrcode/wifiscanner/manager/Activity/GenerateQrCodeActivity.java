package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Declared for the Tools tab that opens it; its screen comes with its own issue.
 */
public class GenerateQrCodeActivity extends AppCompatActivity {
    public static int REQUEST_CODE;
}
