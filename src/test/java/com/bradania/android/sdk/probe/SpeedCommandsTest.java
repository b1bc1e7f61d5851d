package com.bradania.android.sdk.probe;

import android.content.Context;

import com.bradania.android.sdk.BaseProbe;
import com.bradania.android.sdk.Public.Model.YouTubeTestResult;
import com.bradania.android.sdk.Public.YouTubeTestListener;
import com.bradania.android.sdk.net.AppSettings;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import runner.Device;
import server.SpeedTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The speed-test sub-commands through ProbeCommandsManager.runCommand, and BaseProbe's YouTube test, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SpeedCommandsTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Device.load().apply(context);
        org.robolectric.Shadows.shadowOf((android.app.Application) context.getApplicationContext()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private String run(String batch) throws Exception {
        return ProbeBatch.run(context, batch, 120);
    }

    @Test
    public void netflixAndSpeedTestClientCommands() throws Exception {
        // The port comes from the server at run time, so the URL is built per run.
        String file = "https://" + SpeedTestServer.HOST + ":" + SpeedTestServer.port() + "/download?bytes=300000";
        // The last command targets port 9 on the same host; the test expects that connection to be
        // refused.
        String result = run("PROBE|id=t<CMD>NETFLIXSPEEDTEST|url=" + file + "|duration=1000<CMD>NETFLIXDLSPEEDTEST|url=" + file
                + "|duration=1000<CMD>SPEEDTESTCLIENT|<CMD>NETFLIXDLSPEEDTEST|url=https://" + SpeedTestServer.HOST + ":9/none");
        // The answer has one part per sub-command, in batch order; the PROBE header adds none.
        String[] parts = result.split("<CMD>");
        // The byte count must start with 1-9, so a download that read nothing fails the match.
        assertTrue(parts[0], parts[0].matches("\\|NetflixLatency=[0-9.]+\\|NetflixDownloadSpeed=[0-9.]+\\|NetflixDownloadBytes=[1-9][0-9]*\\|NetflixDownloadTime=.*"));
        assertTrue(parts[1], parts[1].matches("\\|NetflixDownloadSpeed=[0-9.]+\\|NetflixDownloadBytes=[1-9][0-9]*\\|NetflixDownloadTime=.*"));
        assertTrue(parts[2], parts[2].matches("\\|Ping=[0-9]+\\|DownloadSpeed=[0-9.]+\\|UploadSpeed=[0-9.]+\\|TestStatus=OK"));
        assertTrue(parts[3], parts[3].startsWith("|ERROR=ConnectException"));
    }

    @Test
    public void akamaiCommandRunsTheWorkerWhichUploadsItsResult() throws Exception {
        String host = SpeedTestServer.HOST + "/download?bytes=300000";
        String result = run("PROBE|id=t<CMD>AKAMAI|protocol=https|host=" + host + "|port=" + SpeedTestServer.port()
                + "|testDuration=1|city=Prague|routerPing=false|pingCount=2|pingTimeout=1000");
        // AKAMAI answers only that the worker was scheduled; the measurement arrives later as a
        // /loga upload.
        assertEquals("|AkamaiScheduled=1" + ProbeBatch.ROUTER, result);
        JSONObject upload = null;
        // This polls for up to 200 × 100 ms = 20 s. Matching on both Host and this device's
        // UniqueID skips uploads from other runs.
        for (int i = 0; i < 200 && upload == null; i++) {
            Thread.sleep(100);
            for (String body : server.LoggerHandler.received("/loga")) {
                JSONObject json = new JSONObject(body);
                if (json.optString("Host").equals(host) && json.optString("UniqueID").equals(AppSettings.getInstance(context).getUniqueId())) {
                    upload = json;
                }
            }
        }
        // pingCount=2 gives two ';'-separated ping values.
        assertTrue(String.valueOf(upload), upload != null && upload.getLong("DownloadBytes") > 0 && upload.getString("Ping").split(";").length == 2);
        assertEquals("Prague", upload.getString("City"));
    }

    @Test
    public void youtubeTestLoadsTheTestPage() throws Exception {
        // One answer is expected, so capacity 2 is enough. A further add would throw rather than
        // block.
        BlockingQueue<Object> answers = new ArrayBlockingQueue<>(2);
        BaseProbe.startYoutubeTest2(context, new YouTubeTestListener() {
            @Override
            public void onResult(YouTubeTestResult result) {
                answers.add(result);
            }

            @Override
            public void onError(String message) {
                answers.add(message);
            }
        });
        // poll returns null after 30 s, so a timeout fails the check below with "null" as the
        // message.
        Object answer = answers.poll(30, TimeUnit.SECONDS);
        assertTrue(String.valueOf(answer), answer instanceof YouTubeTestResult);
        YouTubeTestResult result = (YouTubeTestResult) answer;
        assertEquals("200", result.get("PageLoadCode"));
        assertEquals("1", result.get("PageLoadResources"));
        assertEquals("0", result.get("PageLoadFailedResources"));
        assertEquals("videotest.example", result.get("PageLoadDomains"));
    }
}
