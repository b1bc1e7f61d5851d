package wifi.auto.connect.wifi.qrcode.wifiscanner.manager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.dispatch.DispatchingCallback;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Main screen: the Home, Private browser and Tools tabs under a bottom navigation.
 */
public class MainActivity extends AppCompatActivity {
    public static int stable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnItemSelectedListener(new DispatchingCallback(0, this));
        bottomNavigation.setSelectedItemId(R.id.menu_home);
    }

    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }
}
