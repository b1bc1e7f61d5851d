package wifi.auto.connect.wifi.qrcode.wifiscanner.manager;

import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void ratingSheetAsksForStarsThenThanks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_rate).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Submit with no star chosen only shows a toast; the sheet stays open.
        sheet.findViewById(R.id.tv_submit).performClick();
        assertEquals("Please select the rating first.", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());

        sheet.findViewById(R.id.iv_star3).performClick();
        assertEquals(3, main.rating);
        // Choosing a star raises the submit button to full opacity.
        assertEquals(1.0f, sheet.findViewById(R.id.mcv_submit).getAlpha(), 0f);
        sheet.findViewById(R.id.tv_submit).performClick();
        assertFalse(sheet.isShowing());
        assertEquals("Thank you for rating.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Five stars close the sheet with no toast at all, neither the prompt nor the thanks.
     */
    @Test
    public void fiveStarsGoToTheInAppReviewWithoutAThankYou() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_rate).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.iv_star5).performClick();
        sheet.findViewById(R.id.tv_submit).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void backAsksBeforeExitAndYesClosesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back does not finish at once; it opens an exit dialog, and No just closes it.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.tv_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        // Drains the main looper before checking that Yes finished the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
