package com.bradania.android.sdk.location.helper;

import android.content.Context;
import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import runner.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each location helper delivers a fix from the device's LocationManager; refusals when it cannot. */
@RunWith(RobolectricTestRunner.class)
public class LocationHelpersTest {
    private Application app;
    private LocationManager lm;
    /**
     * Successes and failures share one queue and are told apart by type: a Location or an error
     * String. Capacity is 20, and add throws IllegalStateException once it is full.
     */
    private final BlockingQueue<Object> results = new ArrayBlockingQueue<>(20);

    private final LocationCallback collect = new LocationCallback() {
        @Override
        public void onNewLocation(Location location) {
            results.add(location);
        }

        @Override
        public void onFailed(String error) {
            results.add(error);
        }
    };

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Device.load().apply(app);
        // Every test starts with both location permissions; withoutPermissionTheFusedHelperFails
        // denies them again.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        lm = app.getSystemService(LocationManager.class);
    }

    /**
     * Both clocks are stamped from now. The feeding loops restamp the same object before each
     * simulated update.
     */
    private static Location fix(String provider, double lat, double lon, float accuracy) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /** Waits for the helper's answer, feeding the device a fix now and then (updates come through the main looper). */
    private Object awaitResult(Location feed) throws InterruptedException {
        // 300 polls of 100 ms give about 30 s of real waiting before null is returned.
        for (int i = 0; i < 300; i++) {
            Object result = results.poll(100, TimeUnit.MILLISECONDS);
            if (result != null) {
                return result;
            }
            // This fires on rounds 4, 9, 14 and so on, once every five polls. Each time the main
            // looper is moved on 3 s first, so the fed fix carries a later time than the previous
            // one.
            if (feed != null && i % 5 == 4) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
                feed.setTime(System.currentTimeMillis());
                feed.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
                shadowOf(lm).simulateLocation(feed);
            }
            // Runs whatever the helper posted to the main looper, so an answer can reach the queue
            // before the next poll.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    @Test
    public void fusedHelperGivesTheLastKnownFix() throws Exception {
        LocationHelper helper = LocationHelperFactory.createByType(app, "SC_MAIN");
        helper.requestOneTimeLocation(collect);
        Object result = awaitResult(null);
        assertTrue(String.valueOf(result), result instanceof Location);
        // This is the same latitude PROVIDERLOCATION reports in ProbeCommandsTest.
        assertEquals(50.0755, ((Location) result).getLatitude(), 1e-6);
        assertEquals("SC_MAIN", helper.getName());
    }

    @Test
    public void locationManagerHelperGivesAnUpdate() throws Exception {
        LocationHelper helper = LocationHelperFactory.createByType(app, "SC_OLD_LOCATION_MANAGER");
        helper.requestOneTimeLocation(collect);
        Object result = awaitResult(fix(LocationManager.GPS_PROVIDER, 50.08, 14.42, 10));
        assertTrue(String.valueOf(result), result instanceof Location);
        assertEquals(50.08, ((Location) result).getLatitude(), 1e-6);
    }

    @Test
    public void passiveHelperGivesAnotherAppsFix() throws Exception {
        LocationHelper helper = LocationHelperFactory.createByType(app, "SC_PASSIVE");
        // The passive helper is asked through requestLocation with its own callback; both outcomes
        // still go to results.
        helper.requestLocation(new LocationCallback() {
            @Override
            public void onLocation(Location location) {
                results.add(location);
            }

            @Override
            public void onError(String message) {
                results.add(message);
            }
        });
        Object result = awaitResult(fix(LocationManager.NETWORK_PROVIDER, 50.09, 14.41, 30));
        assertTrue(String.valueOf(result), result instanceof Location);
        assertEquals(50.09, ((Location) result).getLatitude(), 1e-6);
    }

    @Test
    public void withoutPermissionTheFusedHelperFails() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationHelperFactory.createByType(app, "SC_MAIN").requestOneTimeLocation(collect);
        assertEquals("Permission not granted!", awaitResult(null));
    }

    @Test
    public void withLocationOffTheFusedHelperReportsUnsatisfiedSettings() throws Exception {
        // the SDK started with the app centres its geofences on a fix it keeps; that fix is let go first
        for (int i = 0; i < 100 && com.bradania.android.sdk.net.AppSettings.getInstance(app).getMainAreaLocationJson() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(lm).setLocationEnabled(false);
        // This comes after the wait, so the SDK cannot store its fix again once it is removed.
        // commit writes synchronously, before the request below reads it.
        app.getSharedPreferences("bradania_sdk", Context.MODE_PRIVATE).edit().remove("lastLocation").commit();
        LocationHelperFactory.createByType(app, "SC_MAIN").requestOneTimeLocation(collect);
        assertEquals("Location settings are not satisfied. But could be fixed", awaitResult(null));
    }

    @Test
    public void anInaccurateFixIsNotDelivered() throws Exception {
        LocationHelper helper = LocationHelperFactory.createByType(app, "SC_OLD_LOCATION_MANAGER");
        helper.requestOneTimeLocation(collect);
        // a 500 m fix fails the helper's 200 m limit, so nothing arrives
        assertEquals(null, awaitResultWithin(fix(LocationManager.GPS_PROVIDER, 51.0, 15.0, 500), 30));
        // After 30 refused rounds, a 50 m fix is within the 200 m limit and must arrive.
        Object result = awaitResult(fix(LocationManager.GPS_PROVIDER, 50.07, 14.43, 50));
        assertNotNull(result);
        assertEquals(50.07, ((Location) result).getLatitude(), 1e-6);
    }

    /**
     * Unlike awaitResult, this feeds on every round and gives up after the given number of polls.
     * feed must not be null.
     */
    private Object awaitResultWithin(Location feed, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Object result = results.poll(100, TimeUnit.MILLISECONDS);
            if (result != null) {
                return result;
            }
            // the device's clock moves on past the helper's 2 s update interval between fixes
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            feed.setTime(System.currentTimeMillis());
            feed.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(feed);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }
}
