package com.bradania.android.sdk.probe;

import android.content.Context;

import com.bradania.android.sdk.BaseProbe;
import com.bradania.android.sdk.Public.IVoIPTestListener;
import com.bradania.android.sdk.Public.PayloadType;
import com.bradania.android.sdk.Public.VoIPCallTaskResult;
import com.bradania.android.sdk.VoIP.VoIPCall;
import com.bradania.android.sdk.VoIP.sip.SipRequest;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import runner.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** TWAMP packet loss and the VoIP test call, from the probe command and BaseProbe, against the stand-in reflector and SIP peer. */
@RunWith(RobolectricTestRunner.class)
public class TwampVoIPTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Device.load().apply(context);
    }

    private String run(String batch) throws Exception {
        return ProbeBatch.run(context, batch, 60);
    }

    @Test
    public void twampCountsEchoedAndLostPackets() throws Exception {
        // The same reflector host is used twice: port 2112 must echo all ten packets, and port
        // 2113 loses some.
        String[] parts = run("PROBE|id=t<CMD>TWAMP|host=twamp.alpha-net.example|port=2112|packetCount=10|interval=50"
                + "<CMD>TWAMP|host=twamp.alpha-net.example|port=2113|packetCount=10|interval=50").split("<CMD>");
        assertTrue(parts[0], parts[0].startsWith("|PacketsSend=10|PacketLoss=0.0|PacketLossCount=0|RTT="));
        assertTrue(parts[0], parts[0].contains("|OutOfOrderCount=0|MinSequential=10|MaxSequential=10|min="));
        Matcher lossy = Pattern.compile("\\|PacketsSend=10\\|PacketLoss=(\\d+\\.\\d)\\|PacketLossCount=(\\d+)\\|").matcher(parts[1]);
        assertTrue(parts[1], lossy.find());
        int lost = Integer.parseInt(lossy.group(2));
        // Three or four of the ten packets may go missing.
        assertTrue(parts[1], lost == 3 || lost == 4);
        // PacketLoss is a percentage of packetCount: with 10 packets each lost one is 10.0, so 3
        // lost gives 30.0.
        assertEquals(lost * 10.0, Double.parseDouble(lossy.group(1)), 0.001);
        assertTrue(parts[1], parts[1].contains("|OutOfOrderCount=0|"));
    }

    @Test
    public void voipCallFromBaseProbe() throws Exception {
        // Capacity 200 holds every progress step plus the final event. add throws if that is
        // exceeded.
        BlockingQueue<Object> events = new ArrayBlockingQueue<>(200);
        BaseProbe.startVoIPTest2(context, "voip.alpha-net.example", 1, 1, 5, PayloadType.G723_2, new IVoIPTestListener() {
            @Override
            public void onProgress(int progress) {
                events.add(progress);
            }

            @Override
            public void onResult(VoIPCallTaskResult result) {
                events.add(result);
            }

            @Override
            public void onFatalError(String message) {
                events.add(message);
            }
        });
        int last = -1;
        Object event;
        // Progress integers are consumed until the first other event: the result, an error
        // message, or null after 30 s with nothing. Progress may never go down and must end at
        // 100.
        while ((event = events.poll(30, TimeUnit.SECONDS)) instanceof Integer) {
            assertTrue(last + " then " + event, (Integer) event >= last);
            last = (Integer) event;
        }
        assertEquals(100, last);
        assertTrue(String.valueOf(event), event instanceof VoIPCallTaskResult);
        VoIPCallTaskResult result = (VoIPCallTaskResult) event;
        assertEquals("OK", result.status);
        assertEquals(1, result.attempts);
        assertEquals(33, result.packetsSent);
        assertEquals(33, result.packetsReceived);
        assertEquals(0.0, result.packetLoss, 0);
        assertTrue(result.toString(), result.latency > 0 && result.byeAnswered);
        // the header block ends in CRLF CRLF, as SIP's grammar has it
        assertTrue(new SipRequest(SipRequest.SipMethod.ACK).encode().contains("\r\nContent-Length: 0\r\n\r\n"));
    }

    @Test
    public void noReflectorAndBusyLine() throws Exception {
        // With no reflector on port 2199, the command answers a bare ERROR.
        assertEquals("|ERROR" + ProbeBatch.ROUTER, run("PROBE|id=t<CMD>TWAMP|host=twamp.alpha-net.example|port=2199|packetCount=5|interval=50"));

        // The second call starts only after the first has reported progress 15 or more, so it
        // meets the SIP peer mid-call.
        CountDownLatch answered = new CountDownLatch(1);
        Future<String> first = Executors.newSingleThreadExecutor().submit(() -> ProbeCommands.getVoIPResponse(context,
                "VOIP|serverIP=voip.alpha-net.example|callAttemptCount=1|callDuration=2|sipTimeout=5|rtpTimeout=5", new VoIPCall.VoIPCallListener() {
                    @Override
                    public void onProgress(int progress) {
                        if (progress >= 15) {
                            answered.countDown();
                        }
                    }

                    @Override
                    public void onResult(VoIPCallTaskResult result) {
                    }
                }));
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        // The busy call uses both attempts, reports a setup time of 0 and sends no RTP.
        String busy = run("PROBE|id=t<CMD>VOIP|serverIP=voip.alpha-net.example|callAttemptCount=2|callDuration=2|sipTimeout=5|rtpTimeout=5");
        assertTrue(busy, busy.startsWith("|VoIPStatus=BUSY|VoIPAttempts=2|VoIPSetupTime=0|RtpPacketsSent=0|"));
        // The first call must still finish OK after the other was turned away.
        assertTrue(first.get(), first.get(20, TimeUnit.SECONDS).startsWith("|VoIPStatus=OK|VoIPAttempts=1|"));
    }
}
