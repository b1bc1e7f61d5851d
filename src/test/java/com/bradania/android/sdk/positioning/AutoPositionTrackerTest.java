package com.bradania.android.sdk.positioning;

import android.app.Application;
import android.location.GnssStatus;
import android.location.GpsStatus;

import com.bradania.android.sdk.probe.ProbeCommand;
import com.bradania.android.sdk.probe.ProbeCommandsManager;

import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import runner.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tracker classifies the sky view from the satellites it hears; a logc upload carries its answer. */
@RunWith(RobolectricTestRunner.class)
public class AutoPositionTrackerTest {

    @Test
    public void aClearSkyMakesTheUploadOutdoor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Device.load().apply(app);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);

        // a new process: the tracker keeps the context it was first made with
        java.lang.reflect.Field instance = AutoPositionTracker.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        GnssStatus.Builder sky = new GnssStatus.Builder();
        // Six GPS satellites, ids 1 to 6, each at 35 dB-Hz, 45° elevation and 60° azimuth. Each
        // has ephemeris and almanac and is used in the fix.
        for (int svid = 1; svid <= 6; svid++) {
            sky.addSatellite(GnssStatus.CONSTELLATION_GPS, svid, 35f, 45f, 60f, true, true, true, false, 0f, false, 0f);
        }
        // the tracker's satellite callback (its registration races the SDK's own config run, which starts and stops it)
        AutoPositionTracker.handleGpsStatus(AutoPositionTracker.getInstance(app), GpsStatus.create(sky.build(), 0));

        // The logc flag sends the batch result to /logc, which is where it is read back below.
        ProbeCommand command = new ProbeCommand();
        command.command = "PROBE|id=auto-position<CMD>DEVICEINFO|";
        command.flags = "logc";
        command.timeout = 60;
        Executors.newSingleThreadExecutor().submit(() -> ProbeCommandsManager.runCommand(app, command)).get();

        JSONObject upload = null;
        // Keeps the last upload carrying this id, since the log may hold other runs' uploads. If
        // none matches, upload stays null and the next line fails.
        for (String body : server.LoggerHandler.received("/logc")) {
            if (body.contains("id=auto-position")) {
                upload = new JSONObject(body);
            }
        }
        assertEquals("GPS", upload.getString("autoPositionSource"));
        assertEquals("outdoor", upload.getString("autoPosition"));
        // the samples since the tracker's last start (the SDK's own config run may start it again)
        assertTrue(upload.getString("autoPositionSamples").matches("(-?\\d+\\|)*"));
    }
}
