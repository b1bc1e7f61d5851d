package com.bradania.android.sdk.BroadcastReceivers;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.bradania.android.sdk.net.AppSettings;
import com.bradania.android.sdk.Workers.SdkCycleTest;
import com.bradania.android.sdk.positioning.GeofenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.work.WorkManager;
import runner.Device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Leaving the MainArea geofence starts the forced config run; an intent without an event is dropped. */
@RunWith(RobolectricTestRunner.class)
public class GeofenceBroadcastReceiverTest {
    private Application app;
    private LocationManager lm;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Device.load().apply(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        lm = app.getSystemService(LocationManager.class);
    }

    private static Location fix(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void leavingTheMainAreaStartsTheForcedConfigWorker() throws Exception {
        // the SDK started with the app schedules its periodic config run and runs it at once: a
        // config run in progress makes the receiver skip, the waiting periodic one does not
        SdkCycleTest.waitForTheStartsConfigRun(app);
        // it also centres its geofences on the device's fix: that is let finish first
        for (int i = 0; i < 100 && AppSettings.getInstance(app).getMainAreaLocationJson() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        new GeofenceHelper(app).addGeofence(fix(50.0755, 14.4378));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(AppSettings.getInstance(app).getMainAreaLocationJson());
        assertNotNull(AppSettings.getInstance(app).getBigAreaLocationJson());

        // 500 m north: out of the 71 m MainArea, still in the 100 km BigArea
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        shadowOf(lm).simulateLocation(fix(50.0800, 14.4378));
        shadowOf(Looper.getMainLooper()).idle();

        String points = AppSettings.getInstance(app).getTestPoints();
        assertNotNull(points);
        assertTrue(points, points.contains("50.08"));
        assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork("CONFIG_COMMAND_WORKER_ONE_TIME").isEmpty());
    }

    @Test
    public void anIntentWithoutGeofencesIsDropped() {
        AppSettings.getInstance(app).setTestPoints(null);
        new GeofenceBroadcastReceiver().onReceive(app, new Intent());
        new GeofenceBroadcastReceiver().onReceive(app, null);
        assertNull(AppSettings.getInstance(app).getTestPoints());
    }
}
