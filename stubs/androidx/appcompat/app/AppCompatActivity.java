package androidx.appcompat.app;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentManager;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultCallback;

/** Stand-in for AndroidX AppCompatActivity: a plain Activity with a back dispatcher, a fragment manager
 * and the permission answers for its fragments' launchers. */
public class AppCompatActivity extends Activity {
    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(super::onBackPressed);
    private final FragmentManager fragmentManager = new FragmentManager(this);
    private ActionBar supportActionBar;

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    /** The RequestPermission contract's launcher for this activity (ActivityResultLauncher). */
    public final ActivityResultLauncher registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestPermission contract, ActivityResultCallback callback) {
        return new ActivityResultLauncher(this, callback);
    }

    public void setSupportActionBar(androidx.appcompat.widget.Toolbar toolbar) {
        supportActionBar = new ActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return supportActionBar;
    }

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragmentManager.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragmentManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragmentManager.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        fragmentManager.stop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        if (!androidx.activity.result.ActivityResultLauncher.dispatch(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!ActivityResultLauncher.dispatch(requestCode, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
