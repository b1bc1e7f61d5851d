package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding.ActivityGenerateQrCodeBinding;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultCallback;

/** Builds a Wi-Fi QR from a name and a password, and saves it under the name typed in the save dialog. */
public class GenerateQrCodeActivity extends AppCompatActivity {
    public static int REQUEST_CODE;

    public ActivityGenerateQrCodeBinding binding;
    public String networkName;
    public String password;
    public Bitmap bitmap;
    public String qrName;
    public ActivityResultLauncher multiplePermissionsLauncher;
    public ActivityResultLauncher permissionLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_qr_code);
        binding = ActivityGenerateQrCodeBinding.bind(findViewById(R.id.root));
        // Both launchers share this callback: a grant saves, and a denial only shows a toast.
        ActivityResultCallback onGranted = granted -> {
            if (Boolean.TRUE.equals(granted)) {
                saveQrCode();
            } else {
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        };
        multiplePermissionsLauncher = new ActivityResultLauncher(this, onGranted);
        permissionLauncher = new ActivityResultLauncher(this, onGranted);
        binding.ivBack.setOnClickListener(new GenerateQrClickListener(this, 0));
        binding.tvCreateQr.setOnClickListener(new GenerateQrClickListener(this, 1));
        binding.tvDownload.setOnClickListener(new GenerateQrClickListener(this, 2));
    }

    public String getNetworkName() {
        return networkName;
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Writes the QR as <name>.jpg into the app's pictures and shows it. */
    void saveQrCode() {
        // A name already used is overwritten, because FileOutputStream truncates the file.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), qrName + ".jpg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Quality 100 is the least lossy JPEG setting, but the QR's edges still pass through lossy
        // encoding.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // The image is encoded in memory first, and the stream is closed even when the write
        // fails.
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        } catch (IOException e) {
            Toast.makeText(this, "QR Code not saved", Toast.LENGTH_SHORT).show();
            // After a failed write no viewer is opened.
            return;
        }
        Toast.makeText(this, "QR Code Saved", Toast.LENGTH_SHORT).show();
        // The next screen gets the path, name and password as extras along with the content Uri of
        // the file.
        startActivity(new Intent(this, ShowQrCodeActivity.class).setData(FileProvider.d(this, file))
                .putExtra("file", file.getPath()).putExtra("name", networkName).putExtra("password", password));
    }
}
