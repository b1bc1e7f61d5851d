/*
 * Each star in the rating bottom sheet gets its own click listener, picked by the index it is
 * built with. A click on star n sets MainActivity.rating to n and paints stars 1 to n with their
 * own selected drawables and the rest as unselected. It then passes the card and the sheet's
 * tv_submit view to MainActivity.updateSubmitButton. Index 0 gives one star and so on up to index
 * 3 for four stars; any other index, including 4, gives five.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.MainActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class StarRatingListener implements View.OnClickListener {
    /**
     * Zero-based star position. The stored rating is index + 1 for 0 to 3 and 5 for anything else,
     * so index 7 also rates 5.
     */
    public final int index;
    /**
     * Each listener holds all five star views, so every click repaints the whole row rather than
     * only the tapped star.
     */
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    /**
     * Passed to updateSubmitButton on each click, together with the tv_submit view looked up from
     * the sheet at click time.
     */
    public final MaterialCardView card;
    public final MainActivity activity;
    public final BottomSheetDialog dialog;

    public StarRatingListener(MainActivity mainActivity, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, MaterialCardView materialCardView, BottomSheetDialog bottomSheetDialog, int i) {
        this.index = i;
        this.activity = mainActivity;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.card = materialCardView;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        MaterialCardView materialCardView = this.card;
        ImageView star5 = this.star5;
        ImageView star4 = this.star4;
        ImageView star3 = this.star3;
        ImageView star2 = this.star2;
        ImageView star1 = this.star1;
        AppCompatDialog bottomSheetDialog = this.dialog;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0: {
                int stable = MainActivity.stable;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                // Case 0 stores rating 1. Only star 1 stays selected, so tapping a lower star
                // clears stars lit by an earlier, higher tap.
                mainActivity.rating = 1;
                star1.setImageResource(R.drawable.ic_star_selected1);
                star2.setImageResource(R.drawable.ic_star_unselected);
                star3.setImageResource(R.drawable.ic_star_unselected);
                star4.setImageResource(R.drawable.ic_star_unselected);
                star5.setImageResource(R.drawable.ic_star_unselected);
                // Runs after every repaint, so the submit control is refreshed even when the same
                // star is tapped again.
                MainActivity.updateSubmitButton(materialCardView, (TextView) bottomSheetDialog.findViewById(R.id.tv_submit));
                return;
            }
            case 1: {
                int stable = MainActivity.stable;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                // Case 1 stores rating 2. Each lit star uses its own drawable, so star 2 gets
                // ic_star_selected2 rather than the first star's image.
                mainActivity.rating = 2;
                star1.setImageResource(R.drawable.ic_star_selected1);
                star2.setImageResource(R.drawable.ic_star_selected2);
                star3.setImageResource(R.drawable.ic_star_unselected);
                star4.setImageResource(R.drawable.ic_star_unselected);
                star5.setImageResource(R.drawable.ic_star_unselected);
                MainActivity.updateSubmitButton(materialCardView, (TextView) bottomSheetDialog.findViewById(R.id.tv_submit));
                return;
            }
            case 2: {
                int stable = MainActivity.stable;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                // Case 2 stores rating 3; stars 4 and 5 are reset to unselected.
                mainActivity.rating = 3;
                star1.setImageResource(R.drawable.ic_star_selected1);
                star2.setImageResource(R.drawable.ic_star_selected2);
                star3.setImageResource(R.drawable.ic_star_selected3);
                star4.setImageResource(R.drawable.ic_star_unselected);
                star5.setImageResource(R.drawable.ic_star_unselected);
                MainActivity.updateSubmitButton(materialCardView, (TextView) bottomSheetDialog.findViewById(R.id.tv_submit));
                return;
            }
            case 3: {
                int stable = MainActivity.stable;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                // Case 3 stores rating 4; only star 5 stays unselected.
                mainActivity.rating = 4;
                star1.setImageResource(R.drawable.ic_star_selected1);
                star2.setImageResource(R.drawable.ic_star_selected2);
                star3.setImageResource(R.drawable.ic_star_selected3);
                star4.setImageResource(R.drawable.ic_star_selected4);
                star5.setImageResource(R.drawable.ic_star_unselected);
                MainActivity.updateSubmitButton(materialCardView, (TextView) bottomSheetDialog.findViewById(R.id.tv_submit));
                return;
            }
            // Stores rating 5 with all five stars selected; reached by index 4 and by any index
            // outside 0 to 3.
            default: {
                int stable = MainActivity.stable;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                mainActivity.rating = 5;
                star1.setImageResource(R.drawable.ic_star_selected1);
                star2.setImageResource(R.drawable.ic_star_selected2);
                star3.setImageResource(R.drawable.ic_star_selected3);
                star4.setImageResource(R.drawable.ic_star_selected4);
                star5.setImageResource(R.drawable.ic_star_selected5);
                MainActivity.updateSubmitButton(materialCardView, (TextView) bottomSheetDialog.findViewById(R.id.tv_submit));
                return;
            }
        }
    }
}
