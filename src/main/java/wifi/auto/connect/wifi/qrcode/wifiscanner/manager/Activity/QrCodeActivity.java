package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.internal.ads.ur1;

import java.util.ArrayList;

import app.dispatch.DispatchingCallback;
import app.repository.QrHistoryAdapter;
import androidx.appcompat.app.AppCompatActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding.ActivityQrCodeBinding;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * QR scanner: the camera view decodes what it sees, the gallery icon decodes a picked image
 * (DispatchingCallback 17); a Wi-Fi code is saved and opened on the details screen.
 */
public class QrCodeActivity extends AppCompatActivity {
    public static int INIT_MARKER;

    public ActivityQrCodeBinding binding;
    public RoomDB db;
    public boolean torchOn;
    public Bitmap qrBitmap;
    public ArrayList historyList;
    public QrHistoryAdapter historyAdapter;
    public ActivityResultLauncher imagePickerLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        binding = ActivityQrCodeBinding.bind(findViewById(R.id.root));
        db = RoomDB.getInstance(this);
        imagePickerLauncher = new ActivityResultLauncher(this, new DispatchingCallback(17, this));
        binding.ivBack.setOnClickListener(new QrCodeClickListener(this, 0));
        binding.ivTorch.setOnClickListener(new QrCodeClickListener(this, 1));
        binding.ivGallery.setOnClickListener(new QrCodeClickListener(this, 2));
        binding.ivHistory.setOnClickListener(new QrCodeClickListener(this, 3));
        // The decoded text of the code goes straight to onCodeDecoded.
        binding.barcodeScanner.decodeSingle(result -> onCodeDecoded(result.getText()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera preview runs only while the screen is in the foreground. onPause pauses it
        // again.
        binding.barcodeScanner.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.barcodeScanner.pause();
    }

    public ActivityQrCodeBinding getBinding() {
        return binding;
    }

    /** A WIFI: code is saved with its QR image and opened on the details screen; other text is shown as it is. */
    public void onCodeDecoded(String text) {
        // The prefix check is case-sensitive. Any other text is only shown, and nothing is saved.
        if (!text.startsWith("WIFI:")) {
            binding.tvScanResult.setText(text);
            binding.tvScanResult.setVisibility(View.VISIBLE);
            return;
        }
        String name = wifiField(text, "S");
        String password = wifiField(text, "P");
        qrBitmap = new ur1(25).l(text);
        // The QR image reaches the details screen through that screen's static field, not through
        // the intent.
        QrCodeDetailsActivity.qrBitmap = qrBitmap;
        // The save runs on the IO dispatcher with the parsed name and password. An absent field is
        // passed as an empty string.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new QrCodeSaveCoroutine(this, name, password).run((kotlin.coroutines.Continuation) continuation));
    }

    /** The value of one field of a WIFI: text, its backslash escapes undone; empty when absent. */
    static String wifiField(String text, String key) {
        // Example: for WIFI:S:Home\;Net;P:pw;; the key S gives "Home;Net" and the key P gives
        // "pw".
        String body = text.substring("WIFI:".length());
        int i = 0;
        while (i < body.length()) {
            int colon = body.indexOf(':', i);
            // No further colon means there are no more fields, so the key is absent.
            if (colon < 0) {
                break;
            }
            String fieldKey = body.substring(i, colon);
            StringBuilder value = new StringBuilder();
            int j = colon + 1;
            while (j < body.length() && body.charAt(j) != ';') {
                // A backslash keeps the next character, so an escaped ';' or ':' stays in the
                // value. A lone backslash at the very end is kept as it is.
                if (body.charAt(j) == '\\' && j + 1 < body.length()) {
                    j++;
                }
                value.append(body.charAt(j));
                j++;
            }
            if (fieldKey.equals(key)) {
                return value.toString();
            }
            // Skips the ';' that ended this field.
            i = j + 1;
        }
        return "";
    }
}
