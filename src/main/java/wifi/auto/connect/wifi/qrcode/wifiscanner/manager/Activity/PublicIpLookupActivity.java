package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.content.Context;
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
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PublicIpLookupModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding.ActivityPublicIpLookupBinding;

/**
 * Public IP lookup: this device's public address or a typed one, with its history.
 */
public class PublicIpLookupActivity extends Scheduler {
    public ActivityPublicIpLookupBinding binding;
    public RoomDB db;
    public ArrayList history;
    public QrHistoryAdapter adapter;

    public interface ApiService {
        /**
         * The address fills the {ip} segment under json/.
         */
        @GET("json/{ip}")
        Call<PublicIpLookupModel> getIpDetails(@Path("ip") String ip);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_ip_lookup);
        binding = ActivityPublicIpLookupBinding.bind(findViewById(R.id.root));
        db = RoomDB.getInstance(this);
        // One listener class serves all four views. Its second argument picks the action.
        binding.ivBack.setOnClickListener(new IpLookupClickListener(this, 0));
        binding.ivHistory.setOnClickListener(new IpLookupClickListener(this, 1));
        binding.tvLookupCurrentIp.setOnClickListener(new IpLookupClickListener(this, 2));
        binding.tvLookUp.setOnClickListener(new IpLookupClickListener(this, 3));
    }

    public ActivityPublicIpLookupBinding getBinding() {
        return binding;
    }

    /**
     * Shows the progress bar in the result's place until LookupResponseCallback mode 1 handles the
     * reply for this ip.
     */
    public void lookUp(String ip) {
        binding.resultLayout.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        ((ApiService) FactoryHolderA.instance.getValue()).getIpDetails(ip)
                .enqueue(new LookupResponseCallback(this, ip, 1));
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
