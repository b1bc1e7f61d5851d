package wifi.auto.connect.wifi.qrcode.wifiscanner.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainWithHomeTabAndNavigationSwitchesTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets the splash's posted work run; after that it has started MainActivity and is
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.findViewById(R.id.ll_testSpeed));

        // Switching tabs replaces the home content, so the speed-test view is gone.
        main.findViewById(R.id.menu_passwordGenerator).performClick();
        assertNotNull(main.findViewById(R.id.ll_generateQrCode));
        assertNull(main.findViewById(R.id.ll_testSpeed));

        main.findViewById(R.id.menu_privateBrowser).performClick();
        assertNotNull(main.findViewById(R.id.searchView));
    }
}
