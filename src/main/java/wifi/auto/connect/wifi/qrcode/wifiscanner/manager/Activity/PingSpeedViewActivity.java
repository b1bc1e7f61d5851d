package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.measurement.tasks.DispatchRunnable;
import androidx.appcompat.app.AppCompatActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PingSpeedModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding.ActivityPingSpeedViewBinding;

/**
 * Live ping of the host in the "Ping" extra, once a second; leaving saves the run to the history.
 */
public class PingSpeedViewActivity extends AppCompatActivity {
    public ActivityPingSpeedViewBinding binding;
    public Handler pingHandler;
    public String host;
    public int sent;
    public int received;
    public float totalTime;
    public boolean isIpv4 = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping_speed_view);
        binding = ActivityPingSpeedViewBinding.bind(findViewById(R.id.root));
        host = getIntent().getStringExtra("Ping");
        // The literal "Gateway" stands for the DHCP gateway of the current Wi-Fi. It is turned
        // from its int form into dotted IPv4 text.
        if ("Gateway".equals(host)) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            host = Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway);
        }
        binding.tvHost.setText(host);
        binding.ivBack.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        // A main-looper handler, so onDestroy can cancel every pending ping with one call.
        pingHandler = new Handler(Looper.getMainLooper());
        pingHandler.post(new DispatchRunnable(this, 19, host));
    }

    /** One ping's result: its time in ms, or a negative time for a lost packet. */
    public void showPing(float time, boolean ipv4) {
        // A result that arrives after the screen is gone is dropped. This keeps the counters saved
        // in onDestroy final.
        if (isDestroyed()) {
            return;
        }
        sent++;
        isIpv4 = ipv4;
        if (time >= 0) {
            received++;
            totalTime += time;
            binding.tvReplies.append(String.format(Locale.US, "Reply from %s: time=%.2f ms\n", host, time));
        } else {
            binding.tvReplies.append("Request timed out\n");
        }
        binding.tvAvgPing.setText(avgPing());
        binding.tvPacketLoss.setText(String.format(Locale.US, "%.1f%%", packetLoss()));
        binding.tvIpType.setText(ipv4 ? "IPv4" : "IPv6");
        binding.tvCount.setText(received + " / " + sent);
    }

    private String avgPing() {
        // With no replies yet this gives 0.00 ms instead of NaN. For example, 3 replies totalling
        // 45 ms give 15.00 ms.
        return String.format(Locale.US, "%.2f ms", received == 0 ? 0f : totalTime / received);
    }

    private float packetLoss() {
        // The percentage lost. For example, 4 sent and 3 received give 25.0%. Before any ping it
        // is 0.
        return sent == 0 ? 0f : (sent - received) * 100f / sent;
    }

    @Override
    protected void onDestroy() {
        // Pending pings are cancelled first, so no result is counted after the values are read for
        // saving.
        pingHandler.removeCallbacksAndMessages(null);
        // A run with no ping sent leaves no history row. The insert runs on its own thread, off
        // the main thread.
        if (sent > 0) {
            PingSpeedModel model = new PingSpeedModel(0, new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date()),
                    host, avgPing(), packetLoss(), isIpv4);
            RoomDB db = RoomDB.getInstance(this);
            new Thread(() -> db.getPingTestDao().insert(model)).start();
        }
        super.onDestroy();
    }
}
