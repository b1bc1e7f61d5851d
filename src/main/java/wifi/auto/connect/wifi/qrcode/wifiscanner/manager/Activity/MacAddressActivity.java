package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

import app.repository.QrHistoryAdapter;
import app.wifi.Scheduler;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.MacAddressModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding.ActivityMacAddressBinding;

/**
 * MAC vendor lookup: the connected access point's prefix or a typed one, with its history.
 */
public class MacAddressActivity extends Scheduler {
    public ActivityMacAddressBinding binding;
    public RoomDB db;
    public WifiManager wifiManager;
    public ArrayList historyList;
    public QrHistoryAdapter historyAdapter;

    /**
     * The Retrofit interface of the MAC lookup. The address asked for fills the {mac} path
     * segment.
     */
    public interface MacLookupApi {
        @GET("v2/macs/{mac}")
        Call<MacAddressModel> getMacDetails(@Path("mac") String mac);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mac_address);
        binding = ActivityMacAddressBinding.bind(findViewById(R.id.root));
        db = RoomDB.getInstance(this);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // One listener class serves all four views. Its second argument picks the action.
        binding.ivBack.setOnClickListener(new MacAddressClickListener(this, 0));
        binding.ivHistory.setOnClickListener(new MacAddressClickListener(this, 1));
        binding.tvConnectedWifi.setOnClickListener(new MacAddressClickListener(this, 2));
        binding.tvLookUp.setOnClickListener(new MacAddressClickListener(this, 3));
        // Each of the three MAC fields gets its own watcher, told apart by the index 0 to 2.
        binding.etMac1.addTextChangedListener(new MacFieldWatcher(this, 0));
        binding.etMac2.addTextChangedListener(new MacFieldWatcher(this, 1));
        binding.etMac3.addTextChangedListener(new MacFieldWatcher(this, 2));
    }

    public ActivityMacAddressBinding getBinding() {
        return binding;
    }

    /**
     * Closes the keyboard and puts the progress bar in the result's place, then queries
     * asynchronously. LookupResponseCallback mode 0 gets the reply together with the MAC it asked
     * for.
     */
    public void lookUp(String mac) {
        // The keyboard is closed through this field's window token, which it shares with the other
        // fields of the screen.
        hideKeyboard(binding.etMac3);
        binding.resultLayout.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        ((MacLookupApi) FactoryHolderB.instance.getValue()).getMacDetails(mac)
                .enqueue(new LookupResponseCallback(this, mac, 0));
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
