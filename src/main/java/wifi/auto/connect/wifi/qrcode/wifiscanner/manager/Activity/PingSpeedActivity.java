package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.os.Bundle;

import java.util.ArrayList;

import app.repository.QrHistoryAdapter;
import androidx.appcompat.app.AppCompatActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding.ActivityPingSpeedBinding;

/**
 * Ping: a typed host, the gateway or a preset host, with the history of earlier runs.
 */
public class PingSpeedActivity extends AppCompatActivity {
    public ActivityPingSpeedBinding binding;
    public RoomDB db;
    public ArrayList arrayList;
    public QrHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping_speed);
        binding = ActivityPingSpeedBinding.bind(findViewById(R.id.root));
        db = RoomDB.getInstance(this);
        // One listener class with modes 0 to 5: back, history, ping the typed host, the gateway,
        // and the two preset hosts.
        binding.ivBack.setOnClickListener(new PingSpeedClickListener(this, 0));
        binding.ivHistory.setOnClickListener(new PingSpeedClickListener(this, 1));
        binding.tvPing.setOnClickListener(new PingSpeedClickListener(this, 2));
        binding.tvGateway.setOnClickListener(new PingSpeedClickListener(this, 3));
        binding.tvGoogle.setOnClickListener(new PingSpeedClickListener(this, 4));
        binding.tvTpLink.setOnClickListener(new PingSpeedClickListener(this, 5));
    }
}
