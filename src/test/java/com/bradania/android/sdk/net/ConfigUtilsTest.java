package com.bradania.android.sdk.net;

import android.content.Context;

import com.bradania.android.sdk.Workers.SdkCycleTest;
import com.bradania.android.sdk.data.config.AppConfig;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import runner.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The remote config: fetched from the stand-in config server, saved, and kept when a refresh is refused. */
@RunWith(RobolectricTestRunner.class)
public class ConfigUtilsTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Device.load().apply(RuntimeEnvironment.getApplication());
        // Clears the fetch limit so a fetch from an earlier test is not counted against this one.
        SdkCycleTest.clearTheFetchLimit();
    }

    /**
     * Each call gets a fresh single-thread executor. get() waits for the answer and rethrows
     * failures as ExecutionException.
     */
    private static <T> T offMain(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    @Test
    public void fetchesTheConfigAndKeepsAStaleOneWhenRefreshIsThrottled() throws Exception {
        // the SDK's own first config run (started with the app) may be fetching it at the same time
        AppConfig fetched = null;
        // At most 300 tries with a 100 ms sleep each, about 30 s, before the assertion below
        // fails.
        for (int i = 0; i < 300 && fetched == null; i++) {
            fetched = offMain(() -> ConfigUtils.getConfig3(context, null));
            if (fetched == null) {
                // an earlier test's config run, ending late, may have fetched for its own app
                SdkCycleTest.clearTheFetchLimit();
                Thread.sleep(100);
            }
        }
        assertNotNull(fetched);
        assertEquals(3600, fetched.getUpdateInterval());
        assertEquals("https://logger.alpha-cloud.example", offMain(() -> ConfigUtils.getConfigValue(context)));

        // the saved config is out of date, and a new fetch within a minute is refused
        AppSettings.getInstance(context).setLastConfigUpdateTime(0);
        AppConfig stale = offMain(() -> ConfigUtils.getConfig3(context, null));
        assertNotNull(stale);
        assertEquals(3600, stale.getUpdateInterval());
    }

    @Test
    public void refusesToFetchOnTheMainThread() {
        // The test body runs on the main thread, so the fetch must answer null.
        assertNull(ConfigUtils.fetchConfigFromServer(context, null));
    }
}
