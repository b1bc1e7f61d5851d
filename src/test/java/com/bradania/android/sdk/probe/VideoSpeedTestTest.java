package com.bradania.android.sdk.probe;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import runner.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * VIDEOTEST and VIDEOTESTADAPTIVE through runCommand against the stand-in's video (the MP4 the build
 * made). Robolectric's media framework reads no file: what it tells of a URL is set here.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoSpeedTestTest {
    /**
     * These URLs are served by the stub server. CHUNKED is sent without a length.
     */
    private static final String VIDEO = "http://video.alpha-net.example/sample.mp4";
    private static final String MISSING = "http://video.alpha-net.example/none.mp4";
    private static final String CHUNKED = "http://video.alpha-net.example/chunked/sample.mp4";
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Device.load().apply(context);
    }

    private String run(String batch) throws Exception {
        return ProbeBatch.run(context, batch, 120);
    }

    @Test
    public void theVideoPlaysFromTheStandInAndAMissingBitrateIsTakenFromItsSize() throws Exception {
        // The sample is 6 s of 240-line video; its metadata names no bitrate.
        DataSource video = DataSource.toDataSource(VIDEO, new HashMap<>());
        // The duration is in milliseconds. The height must come back as VideoHeight=240.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "6000");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");

        String[] parts = run("PROBE|id=t<CMD>VIDEOTEST|url=" + VIDEO + "|timeout=3000<CMD>VIDEOTESTADAPTIVE|normalUrl=" + VIDEO
                + "|lowUrl=" + VIDEO + "|highUrl=" + VIDEO + "|timeout=3000").split("<CMD>");
        for (String part : parts) {
            assertTrue(part, part.matches("\\|OptPlayerHeight=\\d+\\|ttfb=\\d+\\|PlayingBitRate=[\\d.]+\\|VideoHeight=240\\|.*\\|PlayingStatus=success(\\|RouterFriendlyName=.*)?"));
            double bitRate = Double.parseDouble(part.replaceAll(".*PlayingBitRate=([\\d.]+).*", "$1"));
            // With no bitrate in the metadata, it is worked out from the bytes and the 6000 ms
            // duration. The 150–600 bounds leave room around that figure.
            assertTrue(part, bitRate > 150 && bitRate < 600);
            long bytes = Long.parseLong(part.replaceAll(".*BytesRead=(\\d+).*", "$1"));
            assertTrue(part, bytes > 100000);
        }
    }

    @Test
    public void aMissingVideoFails() throws Exception {
        // its missing metadata is reported as a failed test, not thrown where it would end the app
        List<Throwable> uncaught = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on any other thread are collected instead of ending the run. The
        // finally block restores the previous handler for later tests.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            String[] parts = run("PROBE|id=t<CMD>VIDEOTEST|url=" + MISSING + "|timeout=2000<CMD>VIDEOTESTADAPTIVE|normalUrl=" + MISSING
                    + "|lowUrl=" + MISSING + "|highUrl=" + MISSING + "|timeout=2000").split("<CMD>");
            // Only VIDEOTEST reports TimeBeforeFail; the adaptive answer carries the router suffix
            // instead.
            assertEquals("|TimeBeforeFail=0|PlayingStatus=fail", parts[0]);
            assertEquals("|PlayingStatus=fail" + ProbeBatch.ROUTER, parts[1]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // This is checked after the handler is restored, so an exception from any thread fails the
        // test.
        assertEquals("[]", uncaught.toString());
    }

    @Test
    public void aVideoSentWithoutItsLengthPlaysByItsBitrateOrElseFails() throws Exception {
        DataSource video = DataSource.toDataSource(CHUNKED, new HashMap<>());
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "6000");
        // Without a length or a bitrate, no rate can be derived, so the test must fail.
        String result = VideoSpeedTest.runTest(CHUNKED, 2000);
        assertTrue(result, result.matches("\\|TimeBeforeFail=\\d+\\|PlayingStatus=fail"));
        // The bitrate is given in bits per second and reported divided by 1000: 300000 becomes
        // 300.0.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_BITRATE, "300000");
        result = VideoSpeedTest.runTest(CHUNKED, 2000);
        assertTrue(result, result.contains("|PlayingBitRate=300.0|") && result.endsWith("|PlayingStatus=success"));
    }
}
