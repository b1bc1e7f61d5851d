package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import runner.Device;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PingSpeedModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.MacAddressActivityTest.offMain;
import static wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.MacAddressActivityTest.until;

@RunWith(RobolectricTestRunner.class)
public class PingSpeedActivityTest {
    private PingSpeedActivity activity;

    @Before
    public void open() throws Exception {
        // Reset before each test so no database instance carries over from a previous test.
        RoomDB.instance = null;
        Device.load().apply(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(PingSpeedActivity.class).setup().get();
    }

    private List<PingSpeedModel> saved() throws Exception {
        return offMain(() -> RoomDB.getInstance(activity).getPingTestDao().getPingTestData());
    }

    /** Types the host, taps Ping and runs the live view for the given number of pings, then leaves it. */
    private PingSpeedViewActivity ping(String host, int pings) throws Exception {
        activity.binding.ipEditText.setText(host);
        activity.binding.tvPing.performClick();
        // Tapping Ping only records the start. The live screen is built here from that intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        ActivityController<PingSpeedViewActivity> controller = Robolectric.buildActivity(PingSpeedViewActivity.class, started).setup();
        PingSpeedViewActivity view = controller.get();
        for (int i = 1; i <= pings; i++) {
            // Copied into an effectively final local so the lambda can capture it.
            int count = i;
            until(() -> view.sent == count);
            if (i < pings) {
                // The looper is advanced one second between pings only, never after the last. The
                // count then stops at the requested number, e.g. "3 / 3".
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        }
        // The saved row is awaited only after the screen has been paused, stopped and destroyed.
        controller.pause().stop().destroy();
        return view;
    }

    @Test
    public void typedHostsAreCountedSavedAndListed() throws Exception {
        PingSpeedViewActivity view = ping(" 127.0.0.1 ", 3);
        assertEquals("127.0.0.1", view.host);
        assertEquals("3 / 3", view.binding.tvCount.getText().toString());
        assertEquals("0.0%", view.binding.tvPacketLoss.getText().toString());
        assertEquals("IPv4", view.binding.tvIpType.getText().toString());
        assertTrue(view.binding.tvReplies.getText().toString().startsWith("Reply from 127.0.0.1: time="));
        until(() -> saved().size() == 1);
        ping("localhost", 2);
        until(() -> saved().size() == 2);
        // The later session is at index 1, in insertion order.
        assertEquals("localhost", saved().get(1).getLink());
        assertEquals(0f, saved().get(1).getPacketLoss(), 0f);

        activity.binding.ivHistory.performClick();
        ViewGroup list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_qrHistory);
        // Children are counted only once the history adapter exists.
        until(() -> activity.adapter != null);
        assertEquals(2, list.getChildCount());
        assertEquals("127.0.0.1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_hostName)).getText().toString());
        assertEquals("0.0% (Pocket Loss)", ((TextView) list.getChildAt(1).findViewById(R.id.tv_pocketLoss)).getText().toString());
    }

    @Test
    public void gatewayIsTheDhcpGateway() throws Exception {
        activity.binding.tvGateway.performClick();
        PingSpeedViewActivity view = Robolectric.buildActivity(PingSpeedViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // With the test device loaded, the gateway reads as loopback, so one reply is awaited.
        assertEquals("127.0.0.1", view.binding.tvHost.getText().toString());
        until(() -> view.received == 1);
    }

    @Test
    public void hostThatDoesNotResolveLosesEveryPacket() throws Exception {
        // The .invalid top-level name is reserved never to resolve, so both pings are lost: 0 of
        // 2, shown as 100.0%.
        PingSpeedViewActivity view = ping("no-such-host.invalid", 2);
        assertEquals("0 / 2", view.binding.tvCount.getText().toString());
        assertEquals("100.0%", view.binding.tvPacketLoss.getText().toString());
        until(() -> saved().size() == 1);
        assertEquals(100f, saved().get(0).getPacketLoss(), 0f);
    }

    @Test
    public void emptyHostShowsItsMessage() throws Exception {
        // Whitespace-only input counts as empty, and no screen is started.
        activity.binding.ipEditText.setText("   ");
        activity.binding.tvPing.performClick();
        assertEquals("Please Enter Valid IP", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void historyDeletesOneRowThenClearsAll() throws Exception {
        ping("127.0.0.1", 1);
        ping("localhost", 1);
        until(() -> saved().size() == 2);
        activity.binding.ivHistory.performClick();
        ViewGroup list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_qrHistory);
        until(() -> activity.adapter != null);
        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        until(() -> list.getChildCount() == 1 && saved().size() == 1);
        assertEquals("localhost", saved().get(0).getLink());

        ShadowDialog.getLatestDialog().findViewById(R.id.iv_deleteAllHistory).performClick();
        View none = ShadowDialog.getLatestDialog().findViewById(R.id.tv_noHistoryFound);
        // Clearing all shows the empty message and hides the list.
        until(() -> none.getVisibility() == View.VISIBLE && saved().isEmpty());
        assertEquals(View.GONE, list.getVisibility());
    }
}
