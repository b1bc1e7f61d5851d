package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import androidx.appcompat.app.AppCompatActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding.ActivityShowQrCodeBinding;

/** A saved QR image with its network: Wi-Fi settings, copy the password, share the image. */
public class ShowQrCodeActivity extends AppCompatActivity {
    public ActivityShowQrCodeBinding binding;
    public Uri qrImageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the root then takes its layout params from setContentView.
        binding = ActivityShowQrCodeBinding.bind(LayoutInflater.from(this).inflate(R.layout.activity_show_qr_code, null));
        setContentView(binding.root);
        // Sharing uses this data Uri, while the image shown is read from the "file" extra's path.
        qrImageUri = getIntent().getData();
        binding.tvNetworkName.setText(getIntent().getStringExtra("name"));
        binding.tvPassword.setText(getIntent().getStringExtra("password"));
        binding.ivBack.setOnClickListener(new ShowQrCodeClickListener(this, 0));
        binding.tvWifiSettings.setOnClickListener(new ShowQrCodeClickListener(this, 1));
        binding.tvCopy.setOnClickListener(new ShowQrCodeClickListener(this, 2));
        binding.tvShare.setOnClickListener(new ShowQrCodeClickListener(this, 3));
        Bitmap bitmap = null;
        try {
            // The "file" extra must be present: Paths.get on null throws NullPointerException,
            // which the catch below does not take.
            byte[] bytes = Files.readAllBytes(Paths.get(getIntent().getStringExtra("file")));
            // Bytes that are not an image decode to null, which is handled like a failed read.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException ignored) {
            // no image: the request below reports the failure and the spinner goes
        }
        // The request manager is bound to this activity, so the load follows its lifecycle.
        RequestManager requestManager = Glide.getRetriever(this).get(this);
        // Listener mode 2 takes the outcome of this load, whether or not the bitmap is null.
        new RequestBuilder<Drawable>(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(bitmap).listener(new ProgressBarHidingListener(this, 2)).into(binding.ivQrCode);
    }
}
