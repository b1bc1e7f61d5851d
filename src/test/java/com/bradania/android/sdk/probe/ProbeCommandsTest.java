package com.bradania.android.sdk.probe;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.bradania.android.sdk.BaseProbe;
import com.bradania.android.sdk.Public.IReportConnectionIssue;
import com.bradania.android.sdk.Public.Model.SDKState;
import com.bradania.android.sdk.net.AppSettings;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import runner.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The probe's sub-commands through ProbeCommandsManager.runCommand, and BaseProbe's public calls, against loopback and the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProbeCommandsTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Device.load().apply(context);
        // The user has allowed location, as the SDK's jobs need.
        org.robolectric.Shadows.shadowOf((android.app.Application) context.getApplicationContext()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private String run(String batch) throws Exception {
        // Every batch here gets a 60 s command timeout.
        return ProbeBatch.run(context, batch, 60);
    }

    @Test
    public void infoCommands() throws Exception {
        String result = run("PROBE|id=t<CMD>DEVICEINFO|<CMD>WIFIINFO|<CMD>DHCPINFO|<CMD>NETWORKINFO|<CMD>SCREENSIZE|<CMD>PROVIDERLOCATION|<CMD>TELEPHONYMANAGER|");
        assertTrue(result, result.contains("|SSID=HomeNet|BSSID=50:c7:bf:aa:bb:cc|RSSI=-55|LinkSpeed=144|Frequency=2437|IP=127.0.0.2"));
        assertTrue(result, result.contains("|IP=127.0.0.2|Gateway=127.0.0.1"));
        assertTrue(result, result.contains("|ConnectionType=WIFI"));
        assertTrue(result, result.contains("|Latitude=50.0755"));
        assertTrue(result, result.contains("|ScreenWidth="));
        assertTrue(result, result.contains("|PhoneType="));
        // Results are joined by <CMD>, one piece per sub-command and none for the PROBE header.
        // Seven sub-commands give seven pieces.
        assertEquals(7, result.split("<CMD>").length);
    }

    @Test
    public void reachabilityCommands() throws Exception {
        String result = run("PROBE|id=t<CMD>PING|host=127.0.0.1|count=2<CMD>TCPPING|host=localhost|port=443|count=2"
                + "<CMD>TRACERT|host=127.0.0.1|maxHops=3<CMD>DN2IP|host=logger.alpha-cloud.example<CMD>IP2DN|ip=127.0.0.1"
                + "<CMD>TCPCONNECT|host=127.0.0.1|port=80<CMD>TCPCONNECT|host=127.0.0.1|port=9");
        // parts[i] is the answer of the i-th sub-command after the header.
        String[] parts = result.split("<CMD>");
        assertTrue(parts[0], parts[0].contains("|PingSent=2|PingReceived=2|PingLoss=0.0|PingMin="));
        assertTrue(parts[1], parts[1].contains("|TcpPingReceived=2"));
        assertTrue(parts[2], parts[2].contains("|TracertReached=1|TracertHopCount=1|TracertHops=1:127.0.0.1:"));
        assertTrue(parts[3], parts[3].startsWith("|DN2IP=127.0.0.1"));
        assertTrue(parts[4], parts[4].startsWith("|IP2DN="));
        assertTrue(parts[5], parts[5].startsWith("|TcpConnectTime="));
        // Port 80 on loopback accepts the connection above; port 9 must be refused.
        assertTrue("unreachable: " + parts[6], parts[6].startsWith("|ERROR=ConnectException"));
    }

    @Test
    public void httpAndPageLoadCommands() throws Exception {
        String url = "https://settings.alpha-cloud.example/config-global.json";
        String result = run("PROBE|id=t<CMD>HTTPGET|url=" + url + "<CMD>HTTPGETFULL|url=" + url
                + "<CMD>HTTPGET|url=https://settings.alpha-cloud.example/none<CMD>PAGELOADWPTCEF|url=" + url + "|getDomains=1|afterFrameLoadTimeout=5000");
        String[] parts = result.split("<CMD>");
        assertTrue(parts[0], parts[0].startsWith("|HttpCode=200|HttpTTFB="));
        assertTrue(parts[1], parts[1].contains("|HttpBody="));
        // 10 is the length of "|HttpBody="; the body runs up to the next pipe as Base64 with
        // default flags.
        String body = parts[1].substring(parts[1].indexOf("|HttpBody=") + 10).split("\\|")[0];
        assertTrue(new String(android.util.Base64.decode(body, 0), "UTF-8").contains("local-probe"));
        assertTrue(parts[2], parts[2].startsWith("|HttpCode=404"));
        assertTrue(parts[3], parts[3].contains("|PageLoadCode=200") && parts[3].contains("|PageLoadDomains=settings.alpha-cloud.example"));
    }

    @Test
    public void routerInfoIsTheGatewaysUpnpDescription() throws Exception {
        assertEquals("|RouterFound=1" + ProbeBatch.ROUTER, run("PROBE|id=t<CMD>ROUTERINFO|"));
    }

    @Test
    public void unknownCommandRoamingAndCrash() throws Exception {
        // The unknown command yields an empty piece before <CMD>. "" + turns a null result into
        // "null", which fails the match. Everything from |Manufacturer= on is collapsed so only
        // the layout is compared.
        assertEquals("<CMD>|DeviceInfoless", ("" + run("PROBE|id=t<CMD>NOSUCH|a=1<CMD>DEVICEINFO|")).replaceAll("\\|Manufacturer=.*", "|DeviceInfoless"));

        ProbeCommand broken = new ProbeCommand();
        // With no command set, runCommand must answer with a RunCommandCrash error rather than
        // throw.
        String crash = Executors.newSingleThreadExecutor().submit(() -> ProbeCommandsManager.runCommand(context, broken)).get();
        assertTrue(crash, crash.startsWith("|ERROR=RunCommandCrash"));

        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // These network changes come last because they would stop the earlier batches. With no
        // active network while roaming, the batch answers null.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(context.getSystemService(TelephonyManager.class)).setIsNetworkRoaming(true);
        assertNull(run("PROBE|id=t<CMD>DEVICEINFO|"));
    }

    @Test
    public void publicCalls() throws Exception {
        BlockingQueue<String> answers = new ArrayBlockingQueue<>(4);
        // The answer arrives through the callback; poll waits up to 10 s for it.
        BaseProbe.getNetworkType(context, answers::add);
        assertEquals("WIFI", answers.poll(10, TimeUnit.SECONDS));

        AppSettings.getInstance(context).setLastTestTime(1234L);
        SDKState state = BaseProbe.getSDKState(context);
        assertEquals(1234L, state.getLastConfigSpeedTestTimestamp());

        BaseProbe.reportConnectionIssue(context, 7, "slow", "speed", null, new IReportConnectionIssue() {
            @Override
            public void onSuccess() {
                answers.add("sent");
            }

            @Override
            public void onError(String message) {
                answers.add("error " + message);
            }
        });
        // The report is sent asynchronously; this waits up to 20 s for either callback.
        assertEquals("sent", answers.poll(20, TimeUnit.SECONDS));
        assertNotNull(state);
    }
}
