package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import app.repository.QrHistoryAdapter;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding.ActivityQrCodeDetailsBinding;
import androidx.appcompat.app.AppCompatActivity;

/** A scanned or saved Wi-Fi QR: its image, name and password, the history and the Wi-Fi settings. */
public class QrCodeDetailsActivity extends AppCompatActivity {
    /**
     * QrCodeActivity sets this before the screen opens. When it is null, no image is loaded.
     */
    public static Bitmap qrBitmap;

    public ActivityQrCodeDetailsBinding binding;
    public RoomDB db;
    public ArrayList arrayList;
    public QrHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_details);
        binding = ActivityQrCodeDetailsBinding.bind(findViewById(R.id.root));
        db = RoomDB.getInstance(this);
        // The name and password come as intent extras. A missing extra shows as empty text.
        binding.tvWifiName.setText(getIntent().getStringExtra("WifiName"));
        binding.tvWifiPassword.setText(getIntent().getStringExtra("WifiPassword"));
        binding.ivBack.setOnClickListener(new QrCodeDetailsClickListener(this, 0));
        binding.ivHistory.setOnClickListener(new QrCodeDetailsClickListener(this, 1));
        binding.tvConnect.setOnClickListener(new QrCodeDetailsClickListener(this, 2));
        if (qrBitmap != null) {
            // The bitmap is loaded through Glide into ivQrCode. ProgressBarHidingListener mode 1
            // gets the outcome of the load.
            RequestManager requestManager = Glide.getRetriever(this).get(this);
            new RequestBuilder<Drawable>(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(qrBitmap).listener(new ProgressBarHidingListener(this, 1)).into(binding.ivQrCode);
        } else {
            binding.f.setVisibility(View.GONE);
        }
    }

    public ActivityQrCodeDetailsBinding getBinding() {
        return binding;
    }
}
