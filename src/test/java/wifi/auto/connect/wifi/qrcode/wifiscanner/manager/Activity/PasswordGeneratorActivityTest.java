package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import runner.Device;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PasswordGeneratorModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.MacAddressActivityTest.offMain;
import static wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.MacAddressActivityTest.until;

@RunWith(RobolectricTestRunner.class)
public class PasswordGeneratorActivityTest {
    private PasswordGeneratorActivity activity;

    @Before
    public void prepare() throws Exception {
        // Reset before each test so no database instance carries over from a previous test.
        RoomDB.instance = null;
        Device.load().apply(RuntimeEnvironment.getApplication());
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(PasswordGeneratorActivity.class).setup().get();
        // The list binds asynchronously, so this waits for the adapter and for one child per
        // stored row. Tests that store rows before opening then see them all.
        until(() -> activity.adapter != null && rows().getChildCount() == saved().size());
    }

    private void store(String password) throws Exception {
        // Room by default refuses queries on the main thread, so database calls are run through
        // offMain.
        offMain(() -> {
            RoomDB.getInstance(RuntimeEnvironment.getApplication()).getPasswordGeneratorDao()
                    .addData(new PasswordGeneratorModel(0, "01 Jan 2026", "10:00:00", password));
            return null;
        });
    }

    private List<PasswordGeneratorModel> saved() throws Exception {
        return offMain(() -> RoomDB.getInstance(RuntimeEnvironment.getApplication()).getPasswordGeneratorDao().getAll());
    }

    private RecyclerView rows() {
        return (RecyclerView) activity.binding.recyclerView;
    }

    private View row(int position, int id) {
        return ((ViewGroup) rows().getChildAt(position)).findViewById(id);
    }

    @Test
    public void generatesSavesListsAndCopiesAPassword() throws Exception {
        open();
        ((Spinner) activity.binding.spinner).setSelection(2);
        activity.binding.tvGenerate.performClick();
        // Saving and listing happen asynchronously. This waits for both the stored row and its
        // list child.
        until(() -> saved().size() == 1 && rows().getChildCount() == 1);
        String shown = ((TextView) activity.binding.passwordText).getText().toString();
        assertEquals(8, shown.length());
        for (char c : shown.toCharArray()) {
            // Every character is checked against the charset, not just the length.
            assertTrue(activity.getStrongCharset().indexOf(c) >= 0);
        }
        assertEquals(shown, saved().get(0).getPassword());
        // The row is compared with the stored time rather than a fixed clock value.
        assertEquals(saved().get(0).getTime(), ((TextView) row(0, R.id.tv_time)).getText().toString());
        assertEquals(shown, ((TextView) row(0, R.id.tv_password)).getText().toString());

        activity.binding.tvCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Password copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyWithNothingGeneratedAsksForAPassword() throws Exception {
        open();
        activity.binding.tvCopy.performClick();
        assertEquals("Please generate the password", ShadowToast.getTextOfLatestToast());
        // With nothing generated, no clip is set at all, not even an empty one.
        assertFalse(((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
    }

    @Test
    public void revealShowsOnlyTheTappedRow() throws Exception {
        store("first111");
        store("second22");
        open();
        assertEquals(View.GONE, row(0, R.id.tv_password).getVisibility());
        // Revealing row 1 swaps its eye icon for the password text and must leave row 0 hidden.
        row(1, R.id.iv_view).performClick();
        assertEquals(View.VISIBLE, row(1, R.id.tv_password).getVisibility());
        assertEquals(View.GONE, row(1, R.id.iv_view).getVisibility());
        assertEquals(View.GONE, row(0, R.id.tv_password).getVisibility());
        assertEquals(View.VISIBLE, row(0, R.id.iv_view).getVisibility());
    }

    @Test
    public void deleteRemovesTheRowAndKeepsLaterRowsRevealed() throws Exception {
        store("first111");
        store("second22");
        store("third333");
        open();
        // Row 2 is revealed and then row 0 is deleted. Row 2 then sits at position 1 and must
        // still be revealed, so the revealed state follows the row, not its old position.
        row(2, R.id.iv_view).performClick();
        row(0, R.id.iv_delete).performClick();
        until(() -> saved().size() == 2 && rows().getChildCount() == 2);
        // getAll returns rows in insertion order here, so the first survivor is second22.
        assertEquals("second22", saved().get(0).getPassword());
        assertEquals("third333", ((TextView) row(1, R.id.tv_password)).getText().toString());
        assertEquals(View.VISIBLE, row(1, R.id.tv_password).getVisibility());
        assertEquals(View.GONE, row(0, R.id.tv_password).getVisibility());
    }
}
