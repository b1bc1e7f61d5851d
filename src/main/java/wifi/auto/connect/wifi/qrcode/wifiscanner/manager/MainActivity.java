package wifi.auto.connect.wifi.qrcode.wifiscanner.manager;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.dispatch.DispatchingCallback;
import app.ui.StarRatingListener;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.DialogActionClickListener2;

/**
 * Main screen: the Home, Private browser and Tools tabs under a bottom navigation, the rate-app
 * sheet and the exit dialog.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * This static field is not read or written anywhere in this class.
     */
    public static int stable;

    public int rating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView bottomNavigation = findViewById(R.id.bottom_navigation);
        // The listener is attached before Home is selected, because setSelectedItemId only shows a
        // tab when it goes through the listener.
        bottomNavigation.setOnItemSelectedListener(new DispatchingCallback(0, this));
        // This runs on every onCreate, including recreation, so the activity always reopens on
        // Home rather than on the last tab.
        bottomNavigation.setSelectedItemId(R.id.menu_home);
        findViewById(R.id.iv_rate).setOnClickListener(v -> showRatingSheet());
    }

    /**
     * Call this before the state is saved: commit() throws once onSaveInstanceState has run. It
     * also runs later, so the fragment is not yet attached when this returns.
     */
    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }

    /** The submit control turns active once a star has been picked. */
    public static void updateSubmitButton(MaterialCardView card, TextView tvSubmit) {
        card.setAlpha(1.0f);
        card.setBackgroundColor(card.getContext().getColor(R.color.app_color));
        tvSubmit.setTextColor(card.getContext().getColor(R.color.white));
    }

    public void showRatingSheet() {
        // Each sheet starts unrated; this field holds the count the star listeners work with.
        rating = 0;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_rating);
        ImageView star1 = bottomSheetDialog.findViewById(R.id.iv_star1);
        ImageView star2 = bottomSheetDialog.findViewById(R.id.iv_star2);
        ImageView star3 = bottomSheetDialog.findViewById(R.id.iv_star3);
        ImageView star4 = bottomSheetDialog.findViewById(R.id.iv_star4);
        ImageView star5 = bottomSheetDialog.findViewById(R.id.iv_star5);
        MaterialCardView card = bottomSheetDialog.findViewById(R.id.mcv_submit);
        ImageView[] stars = {star1, star2, star3, star4, star5};
        for (int i = 0; i < stars.length; i++) {
            // Each listener gets its star's index, 0 for the first up to 4 for the last, along
            // with all five stars, the submit card and the sheet.
            stars[i].setOnClickListener(new StarRatingListener(this, star1, star2, star3, star4, star5, card, bottomSheetDialog, i));
        }
        bottomSheetDialog.findViewById(R.id.tv_submit).setOnClickListener(new DialogActionClickListener2(this, 8, bottomSheetDialog));
        bottomSheetDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Super is never called, so back does not close the screen; only the exit dialog decides.
        Dialog dialog = new Dialog(this);
        // This must come before setContentView, and the transparent background lets the layout's
        // own shape show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_exit);
        dialog.findViewById(R.id.tv_yes).setOnClickListener(new DialogActionClickListener2(dialog, 9, this));
        dialog.findViewById(R.id.tv_no).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
