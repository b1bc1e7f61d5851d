package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.repository.PasswordGeneratorRepository;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.RouterDefaultPasswordModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/**
 * Router default passwords: the brands the app ships in assets/router_passwords.json, searchable by
 * brand.
 */
public class RouterDefaultPasswordActivity extends AppCompatActivity {
    public PasswordGeneratorRepository adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router_default_password);
        findViewById(R.id.iv_back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        adapter = new PasswordGeneratorRepository(this, loadRouters());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.setAdapter(adapter);
        ((SearchView) findViewById(R.id.searchView)).setOnQueryTextListener(new RouterSuggestionAdapter(this));
    }

    private ArrayList<RouterDefaultPasswordModel> loadRouters() {
        // The asset is read as UTF-8 and closed by try-with-resources. It must hold a JSON array
        // of RouterDefaultPasswordModel.
        try (Reader reader = new InputStreamReader(getAssets().open("router_passwords.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<ArrayList<RouterDefaultPasswordModel>>() { }.getType());
        } catch (IOException e) {
            // A missing or unreadable asset makes the screen's creation fail rather than show an
            // empty list.
            throw new IllegalStateException("router_passwords.json", e);
        }
    }
}
