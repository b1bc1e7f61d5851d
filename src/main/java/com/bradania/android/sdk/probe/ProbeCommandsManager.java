/*
 * Runs probe command scripts and turns their results, together with device, radio, location and
 * subscription details, into JSON that is posted to a logging endpoint. runCommand splits a script
 * on "<CMD>", sends each segment to a ProbeCommands, PacketLossTwamp or VideoSpeedTest method
 * chosen by its prefix, and joins the outputs with the same separator. When the command's flags
 * contain "logc", prepareDataForLogC builds the JSON and sendToLogC posts it, storing it in the
 * Room database when the reply is not HTTP 200. sendBackupToLogC posts an already serialized JSON
 * string and reports whether it was accepted. The static fields usedMb and lastServiceState are
 * shared by all callers, and usedMb is overwritten on every run.
 */
package com.bradania.android.sdk.probe;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityTdscdma;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.PacketLossTwamp;
import com.bradania.android.sdk.Room.AppDatabase;
import com.bradania.android.sdk.Room.BackupData;
import com.bradania.android.sdk.VoIP.VoIPCall;
import com.bradania.android.sdk.Workers.ConfigWorker;
import com.bradania.android.sdk.api.ApiClient;
import com.bradania.android.sdk.config.AppConfigLoader;
import com.bradania.android.sdk.data.CellInfo2;
import com.bradania.android.sdk.data.CellSignalCollector;
import com.bradania.android.sdk.net.ConfigUtils;
import com.bradania.android.sdk.net.ConnectionInfoProvider;
import com.bradania.android.sdk.net.JsonEnricher;
import com.bradania.android.sdk.net.LocationUtils;
import com.bradania.android.sdk.net.NetworkUtils;
import com.bradania.android.sdk.net.PreferencesManager;
import com.bradania.android.sdk.net.SignalMappers.CdmaSignalMapper;
import com.bradania.android.sdk.net.SignalMappers.GsmSignalMapper;
import com.bradania.android.sdk.net.SignalMappers.LteSignalMapper;
import com.bradania.android.sdk.net.SignalMappers.NrSignalMapper;
import com.bradania.android.sdk.net.SignalMappers.TdscdmaSignalMapper;
import com.bradania.android.sdk.net.SignalMappers.WcdmaSignalMapper;
import com.bradania.android.sdk.positioning.AutoPositionTracker;
import com.bradania.android.sdk.positioning.CountryRestriction;
import com.bradania.android.sdk.positioning.DeviceFinder;
import com.bradania.android.sdk.positioning.ErrorLog;
import com.bradania.android.sdk.telephony.TelephonyProvider;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so every caller in the process shares usedMb and lastServiceState.
 */
public final class ProbeCommandsManager {

    /**
     * Holds the most recent ServiceState given to updateServiceState; it is written through
     * setLastServiceState and is not read in this class.
     */
    public static ServiceState lastServiceState;
    /**
     * Mobile traffic in MiB used by the last runCommand, from TrafficStats rx+tx taken before and
     * after the commands; it is reset to 0 at the start of each run and stays 0 when the run
     * returns early, ends with an empty result or throws.
     */
    public static float usedMb = 0f;

    /**
     * Maps the current network type to a display label, first asking
     * TelephonyManager.getNetworkType and then NetworkUtils.getFallbackNetworkType when that gives
     * 0; values with no case produce "UNKNOWN_<type>_<subtype>" built from ConnectivityManager.
     */
    public static String getNetworkTypeName(Context context, TelephonyManager telephonyManager) {

        String NetworkTypeString;

        // With no TelephonyManager the method returns null rather than a label, so callers must
        // handle null.
        if (telephonyManager == null) return null;

        int networkType;
        // getNetworkType can throw, for example when a permission is missing; the catch maps that
        // to NETWORK_TYPE_UNKNOWN so the fallback and the default branch still run.
        try {
            networkType = telephonyManager.getNetworkType();
        } catch (Exception e) {
            networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }

        // 0 is NETWORK_TYPE_UNKNOWN; the fallback may give null, which is turned back into 0 so
        // the switch reaches the UNKNOWN branch.
        if (networkType == 0) {
            Integer integer = NetworkUtils.getFallbackNetworkType(context, telephonyManager);
            networkType = (integer == null) ? 0 : integer;
        }

        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                NetworkTypeString = "CDMA - 1xRTT";
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                NetworkTypeString = "CDMA";
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                NetworkTypeString = "EDGE";
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                NetworkTypeString = "CDMA - eHRPD";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                NetworkTypeString = "CDMA - EvDo rev. 0";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                NetworkTypeString = "CDMA - EvDo rev. A";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                NetworkTypeString = "CDMA - EvDo rev. B";
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                NetworkTypeString = "GPRS";
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                NetworkTypeString = "HSDPA";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                NetworkTypeString = "HSPA";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                NetworkTypeString = "HSPA+";
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                NetworkTypeString = "HSUPA";
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                NetworkTypeString = "iDEN";
                break;
            case TelephonyManager.NETWORK_TYPE_GSM:
                NetworkTypeString = "GSM";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                NetworkTypeString = "LTE";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                NetworkTypeString = "UMTS";
                break;
            case 19:  // TelephonyManager.NETWORK_TYPE_LTE_CA
                NetworkTypeString = "LTE_CA";
                break;
            case 20:  // TelephonyManager.NETWORK_TYPE_NR
            // The values 100 and 101 share the "NR" label with type 20.
            case 100:
            case 101:
                NetworkTypeString = "NR";
                break;
            case 17:  // TelephonyManager.NETWORK_TYPE_TD_SCDMA
                NetworkTypeString = "TD_SCDMA";
                break;
            case 18:  // TelephonyManager.NETWORK_TYPE_IWLAN
                NetworkTypeString = "IWLAN";
                break;
            // The default branch covers unknown and unlisted types, so the label still records the
            // raw number and what ConnectivityManager reports.
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // The suffix is the active network's numeric subtype on mobile, "WIFI" on
                    // Wi-Fi, or empty when there is no active network or it is of another type;
                    // for example type 0 on mobile with subtype 13 gives "UNKNOWN_0_13", and on
                    // Wi-Fi "UNKNOWN_0_WIFI".
                    String connectionSubtype = networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE ? String.valueOf(networkInfo.getSubtype()) : (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "");
                    NetworkTypeString = "UNKNOWN_" + networkType + "_" + connectionSubtype;
                } else {
                    // Without a ConnectivityManager the suffix is left empty, e.g. "UNKNOWN_0_".
                    NetworkTypeString = "UNKNOWN_" + networkType + "_";
                }
                break;
        }

        return NetworkTypeString;
    }

    /**
     * Public entry for recording a ServiceState; it only stores the value in lastServiceState.
     */
    public static void updateServiceState(ServiceState serviceState) {
        setLastServiceState(serviceState);
    }

    /**
     * Waits up to about 10 seconds for one signal-strength callback and returns its toString
     * without the "SignalStrength: " prefix, or null when nothing arrives, the text is empty or
     * anything throws. It blocks the calling thread while it polls.
     */
    public static String getSignalStrengthString(Context context) {

        try {

            // One-element arrays act as holders that the anonymous listener on the worker can
            // write and that the calling thread reads while polling.
            final SignalStrength[] result = new SignalStrength[1];
            result[0] = null;
            final PhoneStateListener[] listener = new PhoneStateListener[1];
            // The listener needs a Looper on its thread, so it runs on a short-lived worker that
            // prepares one and loops until the first reading arrives or 10 seconds pass.
            Thread tempThread = new Thread(new Runnable() {
                public void run() {
                    try {

                        Looper.prepare();
                        final TelephonyManager telephonyManager = TelephonyProvider.getInstance().getTelephonyManager(context);
                        // The listener is kept in listener[0] so the timeout runnable can
                        // unregister the same instance.
                        telephonyManager.listen(listener[0] = new PhoneStateListener() {
                            @Override
                            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                                try {
                                    EDebug.l("GetSignalStrengthString()::onSignalStrengthsChanged -> " + signalStrength.toString());
                                    result[0] = signalStrength;
                                    // After the first reading the listener unregisters itself; it
                                    // quits only the worker's own Looper and never the main
                                    // Looper, in case the callback is delivered on the main
                                    // thread.
                                    boolean isMainLooper = Looper.getMainLooper().getThread() == Thread.currentThread();
                                    telephonyManager.listen(this, LISTEN_NONE);
                                    if (Looper.myLooper() == null || isMainLooper) return;
                                    Looper.myLooper().quit();
                                } catch (Exception e) {
                                    EDebug.l("@ GetSignalStrengthString::onSignalStrengthsChanged() -> " + e.getMessage());
                                }
                            }
                        }, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                        // Without a reading within the caller's 10 seconds, the worker unregisters and ends.
                        new Handler(Looper.myLooper()).postDelayed(() -> {
                            // Unregistering here as well as in the callback means the listener is
                            // removed whether a reading arrived or the timer fired first.
                            telephonyManager.listen(listener[0], PhoneStateListener.LISTEN_NONE);
                            Looper.myLooper().quit();
                        }, 10000);
                        // Looper.loop blocks the worker until one of the two quit calls runs,
                        // which keeps the thread alive to receive callbacks.
                        Looper.loop();

                    } catch (Exception ex) {
                        EDebug.l("@ GetSignalStrengthString::tempThread() -> " + ex.getMessage());
                    }
                }
            });
            // The caller does not join the worker; it only polls result[0], so the worker may keep
            // running up to its own 10-second timer after this method returns.
            tempThread.start();

            // Polls once per second for up to 10 seconds; a null result means no reading arrived
            // in that window.
            for (int i = 0; i < 10; i++) {
                EDebug.l("GetSignalStrengthString:waiting -> " + i);
                // The check runs after each one-second sleep, so a reading that arrives at 2.4
                // seconds is seen on the third pass, at about 3 seconds.
                NetworkUtils.sleep(1000L);
                if (result[0] != null) {
                    break;
                }
            }

            if (result[0] == null)
                return null;

            String resData = result[0].toString();
            if (resData.isEmpty())
                return null;

            // Only the "SignalStrength: " prefix is removed; the rest of the toString text is
            // returned unchanged.
            return resData.replace("SignalStrength: ", "");

        } catch (Throwable e) {
            EDebug.l(e, "GetSignalStrengthString() -> " + e.getMessage());
            return null;
        }
    }

    /**
     * Matches on any occurrence of "SPEEDTEST" in the whole script, so ROUTERSPEEDTEST and every
     * other name containing that text also count as a speed test.
     */
    private static boolean isSpeedTestCommand(String cmd) {
        return cmd.contains("SPEEDTEST") || cmd.contains("NETFLIXSPEEDTEST") || cmd.contains("NETFLIXDLSPEEDTEST") || cmd.contains("CUSTOMSPEEDTEST") || cmd.contains("SPEEDTESTCLIENT");
    }

    /**
     * Convenience overload that passes no extra object, so a VOIP segment receives a null
     * listener.
     */
    public static String runCommand(Context context, ProbeCommand probeCommand) {
        return runCommand(context, probeCommand, null);
    }

    /**
     * Runs every "<CMD>" segment of probeCommand.command and returns the joined results, null when
     * the command is skipped for roaming, "" when nothing produced output, or
     * "|ERROR=RunCommandCrash: ..." when an exception escapes. obj is passed only to the VOIP
     * handler and must be a VoIPCall.VoIPCallListener or null.
     */
    public static String runCommand(Context context, ProbeCommand probeCommand, Object obj) {

        ConnectionInfoProvider.getInstance().logEvent(context, ConnectionInfoProvider.EventType.LOG_C_RUN_COMMAND_IN_PROGRESS);
        TelephonyManager simTelephonyManager = TelephonyProvider.getInstance().getSimTelephonyManager(context);
        boolean isRoaming = NetworkUtils.isRoaming(context, simTelephonyManager);
        // A command runs while roaming only if allowRoaming is set or Wi-Fi is connected;
        // otherwise it returns null before any tracking starts.
        if (!probeCommand.allowRoaming && isRoaming && !NetworkUtils.isWifiConnected(context)) {
            EDebug.l("SDK::Conf skip cmd:roaming");
            return null;
        }

        EDebug.l("ProbeCommandsManager::RunCommand()::======= CMD =======");
        EDebug.l(probeCommand.id + " | " + probeCommand.command);

        // On API 28 and above, NetworkUtils.configureTelephony is given
        // TelephonyManager::getAllCellInfo before the commands start.
        if (Build.VERSION.SDK_INT >= 28)
            NetworkUtils.configureTelephony(context, TelephonyManager::getAllCellInfo);

        try
        {
            // Data usage tracking is turned on here and turned off on both the normal path and the
            // exception path below.
            NetworkUtils.setDataUsageTracking(context, true);

            // These collections are handed to ProbeCommands.startTestThread and later passed to
            // prepareDataForLogC, which serializes what they hold when the run ends.
            HashMap<Long, String> serviceStatesMap = new HashMap<>();
            HashMap<Long, String> signalStrengthsMap = new HashMap<>();
            CellSignalCollector cellSignalCollector = new CellSignalCollector();
            ArrayList<String> activeConnectionsMap = new ArrayList<>();

            ProbeCommands.startTestThread(context, serviceStatesMap, signalStrengthsMap, cellSignalCollector, activeConnectionsMap);

            // usedMb is reset before measuring so a run that ends early does not report the
            // previous run's figure.
            usedMb = 0;

            // The shared ProbeCommands._lastResponse is cleared so the run does not start with the
            // previous run's response.
            ProbeCommands._lastResponse = "";
            String resultStr = "";
            // The baseline counts mobile traffic only, so data moved over Wi-Fi is not part of
            // usedMb.
            long usedBytes = TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes();
            EDebug.l("ProbeCommandsManager:RunCommand():: getMobileRxBytes = " + TrafficStats.getMobileRxBytes() + " | getMobileTxBytes = " + TrafficStats.getMobileTxBytes() + " | startUsedBytes = " + usedBytes);
            long startTimeSp = System.currentTimeMillis();
            // Splitting "X<CMD>PING|a<CMD>DN2IP|b" gives ["X", "PING|a", "DN2IP|b"]; the loop
            // starts at index 1, so text before the first "<CMD>" is never run.
            String[] commands = probeCommand.command.split(Pattern.quote("<CMD>"));

            for (int i = 1; i < commands.length; i++) {
                EDebug.l("ProbeCommandsManager:RunCommand: %s", commands[i]);

                // In low-bandwidth mode only lightweight diagnostic commands run
                if (AppConfigLoader.loadConfig(context).isLowBandwidthOnly()) {
                    // A skipped segment adds no result text; only PING, DN2IP, IP2DN and TRACERT
                    // segments pass in this mode.
                    boolean trustedTest = commands[i].startsWith("PING|") || commands[i].startsWith("DN2IP|") || commands[i].startsWith("IP2DN|") || commands[i].startsWith("TRACERT|");
                    if (!trustedTest) {
                        EDebug.l("ProbeCommandsManager:RunCommand: LowBandwidthTests only!");
                        continue;
                    }
                }

                // timeout is in seconds and is checked only before each segment; with timeout 30,
                // once 30 000 ms have passed since startTimeSp "|CANCELLED" is appended and the
                // remaining segments are dropped, while a segment already running is not
                // interrupted here.
                if (probeCommand.timeout > 0 && System.currentTimeMillis() - startTimeSp > probeCommand.timeout * 1000L) {
                    resultStr += "|CANCELLED";
                    break;
                }
                // The separator goes in before every segment after the first, so the results line
                // up with the input segments.
                if (i > 1) {
                    resultStr += "<CMD>";
                }

                // Each prefix ends in "|", so "HTTPGET|" does not match "HTTPGETFULL|..." and the
                // order of these branches does not change which handler runs; a segment with no
                // matching prefix adds no text.
                if (commands[i].startsWith("PUBLICIP|")) {
                    resultStr += ProbeCommands.getPublicIp(commands[i]);
                } else if (commands[i].startsWith("PROVIDERLOCATION|")) {
                    resultStr += ProbeCommands.getProviderLocation(context);
                } else if (commands[i].startsWith("NETWORKINFO|")) {
                    resultStr += ProbeCommands.getNetworkInfo(context);
                } else if (commands[i].startsWith("DHCPINFO|")) {
                    resultStr += ProbeCommands.getDhcpInfo(context);
                } else if (commands[i].startsWith("WIFIINFO|")) {
                    resultStr += ProbeCommands.getWifiInfo(context);
                } else if (commands[i].startsWith("WIFISCAN|")) {
                    resultStr += ProbeCommands.getWifiScanResults(context);
                } else if (commands[i].startsWith("PING|")) {
                    resultStr += ProbeCommands.ping(commands[i]);
                } else if (commands[i].startsWith("TCPPING|")) {
                    resultStr += ProbeCommands.tcpPing(commands[i]);
                } else if (commands[i].startsWith("TRACERT|")) {
                    // Route tracing alone receives the run's start time and timeout.
                    resultStr += ProbeCommands.traceRoute(commands[i], startTimeSp, probeCommand.timeout);
                } else if (commands[i].startsWith("IP2DN|")) {
                    resultStr += ProbeCommands.resolveHostname(commands[i]);
                } else if (commands[i].startsWith("DN2IP|")) {
                    resultStr += ProbeCommands.resolveAddresses(commands[i]);
                } else if (commands[i].startsWith("SCREENSIZE|")) {
                    resultStr += ProbeCommands.getScreenSize();
                } else if (commands[i].startsWith("TCPCONNECT|")) {
                    resultStr += ProbeCommands.measureTcpConnectTime(commands[i]);
                } else if (commands[i].startsWith("HTTPGET|")) {
                    resultStr += ProbeCommands.httpGetResponse(commands[i]);
                } else if (commands[i].startsWith("HTTPGETFULL|")) {
                    resultStr += ProbeCommands.httpGetFullResponse(commands[i]);
                } else if (commands[i].startsWith("HTTPGETGGC|")) {
                    resultStr += ProbeCommands.getGoogleVideoUrls(commands[i]);
                } else if (commands[i].startsWith("HTTPPOSTFULL|")) {
                    resultStr += ProbeCommands.getHttpPostFullResponse(commands[i]);
                } else if (commands[i].startsWith("PAGELOADWPTCEF|")) {
                    resultStr += ProbeCommands.getPageLoadResponse(context, commands[i]);
                } else if (commands[i].startsWith("NETFLIXSPEEDTEST|")) {
                    resultStr += ProbeCommands.getNetflixSpeedTestResponse(context, commands[i]);
                } else if (commands[i].startsWith("NETFLIXDLSPEEDTEST|")) {
                    resultStr += ProbeCommands.netflixSpeedTest(context, commands[i]);
                } else if (commands[i].startsWith("DEVICEINFO|")) {
                    resultStr += ProbeCommands.getDeviceInfo();
                } else if (commands[i].startsWith("TELEPHONYMANAGER|")) {
                    resultStr += ProbeCommands.getTelephonyInfo(context);
                } else if (commands[i].startsWith("ROUTERINFO|")) {
                    resultStr += ProbeCommands.getRouterInfo(context, commands[i]);
                } else if (commands[i].startsWith("TWAMP|")) {
                    resultStr += PacketLossTwamp.runTest(commands[i]);
                } else if (commands[i].startsWith("VOIP|")) {
                    // obj is cast here, so a VOIP segment given an object of another type throws
                    // ClassCastException, which the outer catch turns into the RunCommandCrash
                    // result.
                    resultStr += ProbeCommands.getVoIPResponse(context, commands[i], (VoIPCall.VoIPCallListener) obj);
                } else if (commands[i].startsWith("ROUTERSPEEDTEST|")) {
                    resultStr += ProbeCommands.runWifiSpeedTest(context, commands[i]);
                } else if (commands[i].startsWith("VIDEOTEST|")) {
                    resultStr += VideoSpeedTest.measureUrl(commands[i]);
                } else if (commands[i].startsWith("VIDEOTESTADAPTIVE|")) {
                    resultStr += VideoSpeedTest.measureVariants(commands[i]);
                } else if (commands[i].startsWith("AKAMAI|")) {
                    resultStr += ProbeCommands.scheduleFromConfig(context, commands[i]);
                } else if (commands[i].startsWith("SPEEDTESTCLIENT|")) {

                    // The speed-test client result gets a status suffix: an empty result stays
                    // empty, one containing "ERROR=" gets "|TestStatus=ERROR", and any other gets
                    // "|TestStatus=OK".
                    String _result = ProbeCommands.buildSpeedTestResponse(context, commands[i], probeCommand);

                    if (!_result.isEmpty()) {
                        if (_result.contains("ERROR=")) {
                            _result += "|TestStatus=ERROR";
                        } else {
                            _result += "|TestStatus=OK";
                        }
                    }

                    resultStr += _result;
                }
            }

            // stopUpload runs once after all segments on the normal path, whether or not any
            // segment was an upload.
            ProbeCommands.stopUpload(context);

            // The last-test timestamp is recorded after the segments finish, including when they
            // were cancelled or all skipped.
            if (isSpeedTestCommand(probeCommand.command)) {
                PreferencesManager.getInstance(context).setLastTestTime(System.currentTimeMillis());
            }

            NetworkUtils.setDataUsageTracking(context, false);

            // An empty result returns before router details, the log upload and the usedMb
            // calculation, so usedMb stays 0 for such a run.
            if (resultStr.isEmpty())
                return "";

            // On Wi-Fi, router details are appended unless the script already asks for router data
            // or mentions CONFIG; getRouterInfo blocks while it searches for the device.
            if (NetworkUtils.isWifiConnected(context) && !probeCommand.command.contains("ROUTERSPEEDTEST") && !probeCommand.command.contains("ROUTERINFO") && !probeCommand.command.contains("CONFIG"))
                resultStr += getRouterInfo(context);

            EDebug.l("ProbeCommandsManager:RESULT: %s", resultStr);

            // Only commands whose flags contain "logc" build and post the JSON record, using the
            // readings gathered during this run.
            if (probeCommand.flags.contains("logc")) {
                prepareDataForLogC(context, probeCommand.command, resultStr, ErrorLog.lastKnownLocation, signalStrengthsMap, serviceStatesMap, cellSignalCollector, activeConnectionsMap);
            }

            long finishUsedBytes = TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes();
            // The byte difference is converted to MiB; a difference of 3 145 728 bytes gives 3.0.
            usedMb = (finishUsedBytes - usedBytes) / 1024f / 1024f;
            EDebug.l("ProbeCommandsManager:RunCommand():: getMobileRxBytes = " + TrafficStats.getMobileRxBytes() + " | getMobileTxBytes = " + TrafficStats.getMobileTxBytes() + " | finishUsedBytes = " + finishUsedBytes);
            EDebug.l("ProbeCommandsManager:RunCommand():: UsedMb = " + usedMb);

            return resultStr;

        } catch (Exception e){

            NetworkUtils.setDataUsageTracking(context, false);
            EDebug.l(e, "ProbeCommandsManager:RunCommand");

            // The exception message goes back in the result so the caller can report it;
            // stopUpload is not reached on this path.
            return "|ERROR=RunCommandCrash: " + e.getMessage();
        }
    }

    /**
     * Builds a flat map of identity and signal fields for the first registered cell from
     * getAllCellInfo; it returns null when the list is null or empty, and an empty map when no
     * cell is registered or an exception occurs before any field is set.
     */
    public static HashMap<String, String> getCellInfoMap(Context context) {
        HashMap<String, String> _cellInfo = new HashMap<>();
        try {
            TelephonyManager telephonyManager = TelephonyProvider.getInstance().getTelephonyManager(context);
            List<CellInfo> cellInfo = telephonyManager.getAllCellInfo();
            if (cellInfo == null || cellInfo.isEmpty()) {
                return null;
            }

            for (CellInfo cInfo : cellInfo) {
                // Cells the device is not registered on are skipped, so neighbour cells never
                // reach the map.
                if (!cInfo.isRegistered()) continue;

                if (cInfo instanceof CellInfoGsm) {

                    CellIdentityGsm cellIdentityGsm = ((CellInfoGsm) cInfo).getCellIdentity();
                    // Each radio type writes its own key prefix (GSM, CDMA, LTE, WCDMA, Nr,
                    // Tdscdma), so only the prefix of the reported cell's type appears.
                    _cellInfo.put("GSMCID", "" + cellIdentityGsm.getCid());

                    int sdkInt = android.os.Build.VERSION.SDK_INT;
                    {
                        _cellInfo.put("GSMBsic", "" + cellIdentityGsm.getBsic());
                        _cellInfo.put("GSMArfcn", "" + cellIdentityGsm.getArfcn());
                        _cellInfo.put("GSMLAC", "" + cellIdentityGsm.getLac());
                    }
                    if (sdkInt >= 28) {
                        _cellInfo.put("GSMMccStr", "" + cellIdentityGsm.getMccString());
                        _cellInfo.put("GSMMncStr", "" + cellIdentityGsm.getMncString());
                    }
                    CellSignalStrengthGsm cellSignalStrengthGsm = ((CellInfoGsm) cInfo).getCellSignalStrength();
                    {
                        if (sdkInt >= 29) {
                            // Signal values are written only when the matching SignalMapper method
                            // returns non-null for them, which keeps values it rejects out of the
                            // map.
                            if (GsmSignalMapper.mapBitErrorRate(cellSignalStrengthGsm.getBitErrorRate()) != null) {
                                _cellInfo.put("GSMBitErrorRate", "" + cellSignalStrengthGsm.getBitErrorRate());
                            }
                        }
                        // GSMDbm tries getDbm first and falls back to the value mapAsuDbm gives
                        // for the ASU level, so the key holds a dBm figure in both cases.
                        if (GsmSignalMapper.mapDbm(cellSignalStrengthGsm.getDbm()) != null) {
                            _cellInfo.put("GSMDbm", cellSignalStrengthGsm.getDbm() + "");
                        } else if (GsmSignalMapper.mapAsuDbm(cellSignalStrengthGsm.getAsuLevel()) != null) {
                            _cellInfo.put("GSMDbm", GsmSignalMapper.mapAsuDbm(cellSignalStrengthGsm.getAsuLevel()) + "");
                        }
                        if (GsmSignalMapper.mapLevel(cellSignalStrengthGsm.getLevel()) != null) {
                            _cellInfo.put("GSMLevel", "" + cellSignalStrengthGsm.getLevel());
                        }
                    }
                    // Timing advance is read only on API 26 and above.
                    if (sdkInt >= 26) {
                        if (GsmSignalMapper.mapTimingAdvance(cellSignalStrengthGsm.getTimingAdvance()) != null) {
                            _cellInfo.put("GSMTimingAdvance", cellSignalStrengthGsm.getTimingAdvance() + "");
                        }
                    }
                } else if (cInfo instanceof CellInfoCdma) {

                    CellIdentityCdma cellIdentityCdma = ((CellInfoCdma) cInfo).getCellIdentity();
                    _cellInfo.put("CDMABasestationID", "" + cellIdentityCdma.getBasestationId());
                    _cellInfo.put("CDMABaseLatitude", "" + cellIdentityCdma.getLatitude());
                    _cellInfo.put("CDMABaseLongitude", "" + cellIdentityCdma.getLongitude());
                    _cellInfo.put("CDMANetworkID", "" + cellIdentityCdma.getNetworkId());
                    _cellInfo.put("CDMASystemID", "" + cellIdentityCdma.getSystemId());
                    CellSignalStrengthCdma cellSignalStrengthCdma = ((CellInfoCdma) cInfo).getCellSignalStrength();
                    {
                        // CDMA dBm is taken from the first of getCdmaDbm, getEvdoDbm and getDbm
                        // that mapCdmaDbm accepts; Ec/Io and level use the same first-accepted
                        // order.
                        if (CdmaSignalMapper.mapCdmaDbm(cellSignalStrengthCdma.getCdmaDbm()) != null) {
                            _cellInfo.put("CDMACdmaDbm", cellSignalStrengthCdma.getCdmaDbm() + "");
                        } else if (CdmaSignalMapper.mapCdmaDbm(cellSignalStrengthCdma.getEvdoDbm()) != null) {
                            _cellInfo.put("CDMACdmaDbm", cellSignalStrengthCdma.getEvdoDbm() + "");
                        } else if (CdmaSignalMapper.mapCdmaDbm(cellSignalStrengthCdma.getDbm()) != null) {
                            _cellInfo.put("CDMACdmaDbm", cellSignalStrengthCdma.getDbm() + "");
                        }
                        if (CdmaSignalMapper.mapCdmaEcio(cellSignalStrengthCdma.getCdmaEcio()) != null) {
                            _cellInfo.put("CDMACdmaEcio", cellSignalStrengthCdma.getCdmaEcio() + "");
                        } else if (CdmaSignalMapper.mapCdmaEcio(cellSignalStrengthCdma.getEvdoEcio()) != null) {
                            _cellInfo.put("CDMACdmaEcio", cellSignalStrengthCdma.getEvdoEcio() + "");
                        }
                        if (CdmaSignalMapper.mapEvdoSnr(cellSignalStrengthCdma.getEvdoSnr()) != null) {
                            _cellInfo.put("CDMAEvdoSnr", "" + cellSignalStrengthCdma.getEvdoSnr());
                        }
                        if (CdmaSignalMapper.mapCdmaLevel(cellSignalStrengthCdma.getCdmaLevel()) != null) {
                            _cellInfo.put("CDMALevel", cellSignalStrengthCdma.getCdmaLevel() + "");
                        } else if (CdmaSignalMapper.mapCdmaLevel(cellSignalStrengthCdma.getEvdoLevel()) != null) {
                            _cellInfo.put("CDMALevel", cellSignalStrengthCdma.getEvdoLevel() + "");
                        } else if (CdmaSignalMapper.mapCdmaLevel(cellSignalStrengthCdma.getLevel()) != null) {
                            _cellInfo.put("CDMALevel", cellSignalStrengthCdma.getLevel() + "");
                        }
                    }
                } else if (cInfo instanceof CellInfoLte) {

                    CellIdentityLte cellIdentityLte = ((CellInfoLte) cInfo).getCellIdentity();
                    int sdkInt = Build.VERSION.SDK_INT;
                    {
                        if (sdkInt >= 28) {
                            _cellInfo.put("LTEBandwidth", "" + cellIdentityLte.getBandwidth());
                            _cellInfo.put("LTEMccString", "" + cellIdentityLte.getMccString());
                            _cellInfo.put("LTEMncString", "" + cellIdentityLte.getMncString());
                        }
                        _cellInfo.put("LTECid", "" + cellIdentityLte.getCi());
                        _cellInfo.put("LTEPCI", "" + cellIdentityLte.getPci());
                        _cellInfo.put("LTETAC", "" + cellIdentityLte.getTac());
                        _cellInfo.put("LTEEarfcn", "" + cellIdentityLte.getEarfcn());
                    }
                    CellSignalStrengthLte cellSignalStrengthLte = ((CellInfoLte) cInfo).getCellSignalStrength();
                    {
                        // LTERsrp tries getRsrp on API 26 and above, then getDbm, then the ASU
                        // level converted by mapRsrpAsu, and stops at the first value the mapper
                        // accepts.
                        if (sdkInt >= 26 && LteSignalMapper.mapRsrp(cellSignalStrengthLte.getRsrp()) != null) {
                            _cellInfo.put("LTERsrp", cellSignalStrengthLte.getRsrp() + "");
                        } else if (LteSignalMapper.mapRsrp(cellSignalStrengthLte.getDbm()) != null) {
                            _cellInfo.put("LTERsrp", cellSignalStrengthLte.getDbm() + "");
                        } else if (LteSignalMapper.mapRsrpAsu(cellSignalStrengthLte.getAsuLevel()) != null) {
                            _cellInfo.put("LTERsrp", LteSignalMapper.mapRsrpAsu(cellSignalStrengthLte.getAsuLevel()) + "");
                        }
                        if (LteSignalMapper.mapTimingAdvance(cellSignalStrengthLte.getTimingAdvance()) != null) {
                            _cellInfo.put("LTETimingAdvance", "" + cellSignalStrengthLte.getTimingAdvance());
                        }
                        if (LteSignalMapper.mapLevel(cellSignalStrengthLte.getLevel()) != null) {
                            _cellInfo.put("LTELevel", "" + cellSignalStrengthLte.getLevel());
                        }
                    }
                    if (sdkInt >= 26) {
                        {
                            if (LteSignalMapper.mapCqi(cellSignalStrengthLte.getCqi()) != null) {
                                _cellInfo.put("LTECqi", "" + cellSignalStrengthLte.getCqi());
                            }
                            if (LteSignalMapper.mapRsrq(cellSignalStrengthLte.getRsrq()) != null) {
                                _cellInfo.put("LTERsrq", "" + cellSignalStrengthLte.getRsrq());
                            }
                            // getRssnr is divided by 10 with integer division before both the
                            // check and the stored value, so 125 becomes 12 and -15 becomes -1.
                            if (LteSignalMapper.mapRssnr(cellSignalStrengthLte.getRssnr() / 10) != null) {
                                _cellInfo.put("LTERssnr", cellSignalStrengthLte.getRssnr() / 10 + "");
                            }
                        }
                        // RSSI is read only on API 29 and above and only when mapRssi accepts it.
                        if (sdkInt >= 29 && LteSignalMapper.mapRssi(cellSignalStrengthLte.getRssi()) != null) {
                            _cellInfo.put("LTERssi", cellSignalStrengthLte.getRssi() + "");
                        }
                    }
                } else {
                    // On API levels below 29 an NR or TD-SCDMA cell matches no branch, yet the
                    // loop still stops at it, so the map comes back empty.
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (cInfo instanceof CellInfoWcdma) {

                        CellIdentityWcdma cellIdentityWcdma = ((CellInfoWcdma) cInfo).getCellIdentity();
                        {
                            _cellInfo.put("WCDMACID", "" + cellIdentityWcdma.getCid());
                            _cellInfo.put("WCDMALAC", "" + cellIdentityWcdma.getLac());
                            _cellInfo.put("WCDMAPSC", "" + cellIdentityWcdma.getPsc());
                        }
                        if (sdkInt >= 28) {
                            _cellInfo.put("WCDMAMccString", cellIdentityWcdma.getMccString() + "");
                            _cellInfo.put("WCDMAMncString", cellIdentityWcdma.getMncString() + "");
                        }
                        _cellInfo.put("WCDMAUARFCN", "" + cellIdentityWcdma.getUarfcn());
                        CellSignalStrengthWcdma cellSignalStrengthWcdma = ((CellInfoWcdma) cInfo).getCellSignalStrength();
                        {
                            if (WcdmaSignalMapper.mapRscp(cellSignalStrengthWcdma.getDbm()) != null) {
                                _cellInfo.put("WCDMARscp", cellSignalStrengthWcdma.getDbm() + "");
                            } else if (WcdmaSignalMapper.mapAsuRscp(cellSignalStrengthWcdma.getAsuLevel()) != null) {
                                _cellInfo.put("WCDMARscp", WcdmaSignalMapper.mapAsuRscp(cellSignalStrengthWcdma.getAsuLevel()) + "");
                            }
                            if (WcdmaSignalMapper.mapLevel(cellSignalStrengthWcdma.getLevel()) != null) {
                                _cellInfo.put("WCDMALevel", cellSignalStrengthWcdma.getLevel() + "");
                            }
                        }
                    } else if (sdkInt >= 29 && cInfo instanceof CellInfoNr) {
                        // The casts are needed because CellInfoNr returns the general CellIdentity
                        // and CellSignalStrength types.
                        CellIdentityNr cellIdentityNr = (CellIdentityNr) ((CellInfoNr) cInfo).getCellIdentity();
                        {
                            _cellInfo.put("NrNci", "" + cellIdentityNr.getNci());
                            _cellInfo.put("NrArfcn", "" + cellIdentityNr.getNrarfcn());
                            _cellInfo.put("NrPci", "" + cellIdentityNr.getPci());
                            _cellInfo.put("NrTac", "" + cellIdentityNr.getTac());
                            _cellInfo.put("NrMccString", "" + cellIdentityNr.getMccString());
                            _cellInfo.put("NrMncString", "" + cellIdentityNr.getMncString());
                        }
                        CellSignalStrengthNr cellSignalStrengthNr = (CellSignalStrengthNr) ((CellInfoNr) cInfo).getCellSignalStrength();
                        {
                            if (NrSignalMapper.mapCsiRsrp(cellSignalStrengthNr.getCsiRsrp()) != null) {
                                _cellInfo.put("NrCsiRsrp", "" + cellSignalStrengthNr.getCsiRsrp());
                            }
                            if (NrSignalMapper.mapCsiRsrq(cellSignalStrengthNr.getCsiRsrq()) != null) {
                                _cellInfo.put("NrCsiRsrq", "" + cellSignalStrengthNr.getCsiRsrq());
                            }
                            if (NrSignalMapper.mapCsiSinr(cellSignalStrengthNr.getCsiSinr()) != null) {
                                _cellInfo.put("NrCsiSinr", cellSignalStrengthNr.getCsiSinr() + "");
                            }
                            // NrSsRsrp uses getSsRsrp, then getDbm, then the ASU level converted
                            // by mapAsuSsRsrp, keeping the first value the mapper accepts.
                            if (NrSignalMapper.mapSsRsrp(cellSignalStrengthNr.getSsRsrp()) != null) {
                                _cellInfo.put("NrSsRsrp", "" + cellSignalStrengthNr.getSsRsrp());
                            } else if (NrSignalMapper.mapSsRsrp(cellSignalStrengthNr.getDbm()) != null) {
                                _cellInfo.put("NrSsRsrp", "" + cellSignalStrengthNr.getDbm());
                            } else if (NrSignalMapper.mapAsuSsRsrp(cellSignalStrengthNr.getAsuLevel()) != null) {
                                _cellInfo.put("NrSsRsrp", NrSignalMapper.mapAsuSsRsrp(cellSignalStrengthNr.getAsuLevel()) + "");
                            }
                            if (NrSignalMapper.mapSsRsrq(cellSignalStrengthNr.getSsRsrq()) != null) {
                                _cellInfo.put("NrSsRsrq", "" + cellSignalStrengthNr.getSsRsrq());
                            }
                            if (NrSignalMapper.mapSsSinr(cellSignalStrengthNr.getSsSinr()) != null) {
                                _cellInfo.put("NrSsSinr", cellSignalStrengthNr.getSsSinr() + "");
                            }
                        }
                    } else if (sdkInt >= 29 && cInfo instanceof CellInfoTdscdma) {
                        // TD-SCDMA RSCP falls back from getRscp to getDbm; the level is added
                        // separately when mapLevel accepts it.
                        CellIdentityTdscdma cellIdentityTdscdma = ((CellInfoTdscdma) cInfo).getCellIdentity();
                        {
                            _cellInfo.put("TdscdmaCid", "" + cellIdentityTdscdma.getCid());
                            _cellInfo.put("TdscdmaCpid", "" + cellIdentityTdscdma.getCpid());
                            _cellInfo.put("TdscdmaLac", "" + cellIdentityTdscdma.getLac());
                            _cellInfo.put("TdscdmaUarfcn", "" + cellIdentityTdscdma.getUarfcn());
                            _cellInfo.put("TdscdmaMccString", "" + cellIdentityTdscdma.getMccString());
                            _cellInfo.put("TdscdmaMncString", "" + cellIdentityTdscdma.getMncString());
                        }
                        CellSignalStrengthTdscdma cellSignalStrengthTdscdma = ((CellInfoTdscdma) cInfo).getCellSignalStrength();
                        {
                            if (TdscdmaSignalMapper.mapRscp(cellSignalStrengthTdscdma.getRscp()) != null)
                                _cellInfo.put("TdscdmaRscp", "" + cellSignalStrengthTdscdma.getRscp());
                            else if (TdscdmaSignalMapper.mapRscp(cellSignalStrengthTdscdma.getDbm()) != null)
                                _cellInfo.put("TdscdmaRscp", "" + cellSignalStrengthTdscdma.getDbm());
                            if (TdscdmaSignalMapper.mapLevel(cellSignalStrengthTdscdma.getLevel()) != null) {
                                _cellInfo.put("TdscdmaLevel", "" + cellSignalStrengthTdscdma.getLevel());
                            }
                        }
                    }
                }
                // Only the first registered cell is reported
                break;
            }
        } catch (Throwable e) {
            EDebug.l(e, "GetCellIdentity() -> " + e.getMessage());
        }
        // Fields put before an exception stay in the returned map, so a caller can receive a
        // partly filled map.
        return _cellInfo;
    }

    /**
     * Assembles one JSON record for a finished command, combining the result, location,
     * connection, subscription, device and stored preference fields, and always passes it to
     * sendToLogC. If a step throws, the record is sent with the fields added so far plus an
     * "ERROR" entry.
     */
    public static void prepareDataForLogC(Context context, String command, String _result, Location location, HashMap<Long, String> signalStrengthsMap, HashMap<Long, String> serviceStatesMap, CellSignalCollector cellSignalCollector, List<String> activeConnectionsMap) {

        EDebug.l("ProbeCommandsManager:prepareDataForLogC - START");

        JSONObject json = new JSONObject();
        try {
            // Without a location from the caller, LocationUtils.getLastKnownLocation is asked with
            // 8000L; a null location leaves out the Location object and is still passed to the
            // country and city lookups.
            if (location == null)
                location = LocationUtils.getLastKnownLocation(context, 8000L);

            String os = NetworkUtils.getOsName();
            String countryCode = LocationUtils.getCountryCode(context, location);
            String city = LocationUtils.getCityName(context, location, true);

            String deviceInfo = Build.MANUFACTURER + "|" + Build.MODEL;
            String packageName = context.getPackageName();

            TelephonyManager simTelephonyManager = TelephonyProvider.getInstance().getSimTelephonyManager(context);
            Boolean isPlugged = NetworkUtils.isCharging(context);
            // Charging is written as 1 or 0 and left out when NetworkUtils.isCharging returns
            // null.
            if (isPlugged != null)
                json.put("Charging", (isPlugged ? 1 : 0));
            String connectionType = NetworkUtils.getConnectionType(context, simTelephonyManager);

            if (!activeConnectionsMap.isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                for (String s : activeConnectionsMap)
                    jsonArray.put(s);
                json.put("ActiveConnectionCh", jsonArray);
            }

            if (location != null) {
                JSONObject locationJson = new JSONObject();
                // Coordinates and altitude are rounded to 5 decimals and accuracy and speed to 2
                // before being written.
                locationJson.put("Latitude", NetworkUtils.roundValue(location.getLatitude(), 5));
                locationJson.put("Longitude", NetworkUtils.roundValue(location.getLongitude(), 5));
                locationJson.put("Accuracy", NetworkUtils.roundValue(location.getAccuracy(), 2));
                locationJson.put("Provider", location.getProvider());
                locationJson.put("Altitude", NetworkUtils.roundValue(location.getAltitude(), 5));
                locationJson.put("Speed", NetworkUtils.roundValue(location.getSpeed(), 2));
                locationJson.put("Time", location.getTime());
                json.put("Location", locationJson);
            }
            if (countryCode != null && !countryCode.isEmpty())
                json.put("CountryCodeL", countryCode);
            if (city != null && !city.isEmpty())
                json.put("CityName", city);

            // JsonEnricher adds its own fields to the record before the auto-position step reads
            // it.
            JsonEnricher.enrich(context, json);

            if (AppConfigLoader.loadConfig(context).isAutoPositionEnabled()) {
                AutoPositionTracker.addAutoPosition(context, location, json);
            }

            String uId;
            // For countries where CountryRestriction.isGdprForCountry holds, the stored unique id
            // is replaced by "NONE".
            if (CountryRestriction.isGdprForCountry(context, countryCode))
                uId = "NONE";
            else
                uId = PreferencesManager.getInstance(context).getUniqueId();

            String customerTag = PreferencesManager.getInstance(context).getCustomerTag();
            if (customerTag != null && !customerTag.isEmpty())
                json.put("CustomerTag", customerTag);

            String customerId = PreferencesManager.getInstance(context).getCustomerId();
            if (customerId != null && !customerId.isEmpty())
                json.put("CustomerID", customerId);

            String result = _result;
            try {
                // Any PNT block is cut out of the result and attached as a parsed "PNT" object; if
                // splitting or JSON parsing throws, the unsplit result is kept as CommandResult.
                String[] dataAndPnt = splitPntPayload(_result);
                result = dataAndPnt[0];
                if (dataAndPnt[1] != null && !dataAndPnt[1].isEmpty())
                    json.put("PNT", new JSONObject(dataAndPnt[1]));
            } catch (Exception e) {
                EDebug.l(e);
            }


            JSONObject subscriptions = TelephonyProvider.getSubscriptions(context);
            if (subscriptions != null && subscriptions.length() > 0) {
                Integer defaultDataSubId = TelephonyProvider.getInstance().getDefaultDataSubId();
                // The collected maps are attached only to the default data subscription, which is
                // found under the key "subId_<id>"; without that entry they are not sent.
                if (defaultDataSubId != null && subscriptions.has("subId_" + defaultDataSubId)) {
                    JSONObject subscription = (JSONObject) subscriptions.get("subId_" + defaultDataSubId);

                    try {
                        if (!serviceStatesMap.isEmpty()) {
                            // The maps are copied before mapToJson, so the serialization works
                            // from a copy rather than the map passed in.
                            HashMap<Long, String> serviceStatesMapX = new HashMap<>(serviceStatesMap);
                            subscription.put("ServiceStateMap", NetworkUtils.mapToJson(serviceStatesMapX));
                        }
                    } catch (Exception e) {
                        EDebug.l(e);
                    }

                    try {
                        if (!signalStrengthsMap.isEmpty()) {
                            HashMap<Long, String> signalStrengthsMapX = new HashMap<>(signalStrengthsMap);
                            subscription.put("SignalStrengthsMap", NetworkUtils.mapToJson(signalStrengthsMapX));
                        }
                        // SignalStrengthsSummary is written even when signalStrengthsMap is empty;
                        // a failure here does not stop the rest of the record.
                        subscription.put("SignalStrengthsSummary", cellSignalCollector.toJson());
                    } catch (Exception e) {
                        EDebug.l(e);
                    }
                }

                json.put("Subscriptions", subscriptions);
            }

            Integer defaultSubId = TelephonyProvider.getInstance().getDefaultSubId();
            if (defaultSubId != null)
                json.put("DefaultSubId", defaultSubId);
            Integer defaultDataSubId = TelephonyProvider.getInstance().getDefaultDataSubId();
            if (defaultDataSubId != null)
                json.put("DefaultDataSubId", defaultDataSubId);
            Integer phoneCount = TelephonyProvider.getInstance().getPhoneCount(context);
            if (phoneCount != null)
                json.put("PhoneCount", phoneCount);

            NetworkUtils.addDeviceFields(context, json);

            json.put("MSISDN", PreferencesManager.getInstance(context).getMsisdn());
            json.put("UserID", PreferencesManager.getInstance(context).getUserId());
            // TriggerType is taken from ConfigWorker.workerVersion.
            json.put("TriggerType", ConfigWorker.workerVersion);
            json.put("BatteryLev", NetworkUtils.getBatteryLevel(context));
            json.put("AvailableRAM", NetworkUtils.getAvailableRam(context));
            json.put("Timestamp", System.currentTimeMillis());
            json.put("Brand", Build.BRAND);
            // Each record gets a fresh random UUID as its TestID.
            json.put("TestID", UUID.randomUUID().toString());
            json.put("Device", Build.DEVICE);
            json.put("Hardware", Build.HARDWARE);
            json.put("BuildId", Build.ID);
            json.put("ActiveConnection", connectionType);
            json.put("DeviceInfo", deviceInfo);
            json.put("PackageName", packageName);
            json.put("CommandResult", result);
            json.put("CommandName", command);
            json.put("UniqueID", uId);
            // Version joins a fixed SDK version with the host app's version name from
            // getAppVersionName.
            json.put("Version", "4.2.242|" + getAppVersionName(context));
            json.put("OSVersion", Build.VERSION.SDK_INT + "|" + Build.VERSION.RELEASE);
            if (os != null && !os.isEmpty())
                json.put("OS", os);
            String ipInfoString = PreferencesManager.getInstance(context).getIpInfo();
            if (!ipInfoString.isEmpty()) {
                // The stored IP info holds "key=value" lines separated by CRLF; each line splits
                // at the first "=", so "City=A=B" yields key City and value "A=B", and lines
                // without "=" are skipped.
                String[] ipInfoArray = ipInfoString.split(Pattern.quote("\r\n"));
                for (int i = 0; i < ipInfoArray.length; i++) {
                    String[] item = ipInfoArray[i].split(Pattern.quote("="), 2);
                    if (item.length == 2) {
                        // Only AsnID, City, CountryCode and NetworkName are copied, and they
                        // overwrite any top-level field of the same name added earlier.
                        if (item[0].equals("AsnID") || item[0].equals("City") || item[0].equals("CountryCode") || item[0].equals("NetworkName"))
                            json.put(item[0], item[1]);
                    }
                }
            }

        } catch (Exception e) {
            // Fields put before the failure stay in the record, so a partial record is still sent
            // with the message under "ERROR".
            try {
                json.put("ERROR", e.getMessage());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            EDebug.l(e);
        }

        sendToLogC(context, json);
    }

    /**
     * Posts the record to the configured logging URL plus "/logc" and, when the reply is not HTTP
     * 200, stores it in the Room database as a "logC" backup row.
     */
    public static void sendToLogC(Context context, JSONObject json) {

        // A value from ConfigUtils.getConfigValue replaces the configured URL when it is not null.
        String resUrl = AppConfigLoader.loadConfig(context).getLogCUrl();
        String configValue = ConfigUtils.getConfigValue(context);
        if (configValue != null)
            resUrl = configValue;

        // Three gates are checked in order: the logging permission for one configured host,
        // NetworkUtils.isConnectionAllowed and the background-testing preference; if any fails,
        // only a log line is written and the record is neither sent nor stored.
        if (resUrl.contains("probeapilogger.speedcheckerapi.com") && !AppConfigLoader.loadConfig(context).hasLogCPermission()) {

            EDebug.l("ProbeCommandsManager::sendToLogC - permission denied");

        } else if (!NetworkUtils.isConnectionAllowed(context)) {

            EDebug.l("ProbeCommandsManager::sendToLogC - only wifi connection allowed");

        } else if (!PreferencesManager.getInstance(context).isBackgroundTestingEnabled()) {

            EDebug.l("ProbeCommandsManager::Background testing disabled");

        } else {
            // response stays 0 when the request throws, so a network failure takes the same backup
            // path as a non-200 reply.
            int response = 0;
            try {
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");

                RequestBody postBody = RequestBody.create(JSON, json.toString());

                // The call runs synchronously on the calling thread through the shared ApiClient
                // HTTP client; only the status code is read.
                response = ApiClient.getInstance().httpClient.post(resUrl + "/logc", postBody).execute().code();
            } catch (Exception e) {
                EDebug.l("Error send logc : " + e);
            }

            EDebug.l("ProbeCommandsManager:sendToLogC: URL -> " + resUrl);
            EDebug.l("ProbeCommandsManager:sendToLogC:Response:" + response);

            //Write to database if http not 200
            if (response != 200) {
                try {
                    EDebug.l("ProbeCommandsManager::sendToLogC:BACKUP! -> " + json.toString());
                    // The "Backup" timestamp is added before serializing, so the stored JSON
                    // carries the time it was saved.
                    json.put("Backup", System.currentTimeMillis());

                    BackupData logCData = new BackupData();
                    logCData.timestamp = System.currentTimeMillis();
                    logCData.type = "logC";
                    logCData.data = json.toString();
                    // The row holds the full JSON string with type "logC" and the current time.
                    AppDatabase.getInstance(context).backupDataDao().insert(new BackupData[]{logCData});

                    // Both events are logged only after the insert succeeds; a failed insert is
                    // logged and the record is dropped.
                    ConnectionInfoProvider.getInstance().logEvent(context, ConnectionInfoProvider.EventType.LOG_C_BACKUP_RESULT);
                    ConnectionInfoProvider.getInstance().logDataEvent(context, CellInfo2.DataEventType.DB_LOG_C);
                } catch (Exception e) {
                    EDebug.l(e);
                }
            }
        }
    }

    /**
     * Only updateServiceState writes lastServiceState, through this setter.
     */
    private static void setLastServiceState(ServiceState serviceState) {
        lastServiceState = serviceState;
    }

    /**
     * Posts an already serialized record to the logging URL plus "/logc" and returns true only for
     * HTTP 200. It applies the same URL override and host permission check as sendToLogC and
     * returns false on denial or any exception.
     */
    public static boolean sendBackupToLogC(Context context, String backupResult) {

        EDebug.l("ProbeCommandsManager:SendBackupToLogc - START");

        HttpURLConnection urlConnection = null;

        try {

            String resUrl = AppConfigLoader.loadConfig(context).getLogCUrl();
            String configValue = ConfigUtils.getConfigValue(context);
            if (configValue != null)
                resUrl = configValue;

            if (resUrl.contains("probeapilogger.speedcheckerapi.com") && !AppConfigLoader.loadConfig(context).hasLogCPermission()) {

                EDebug.l("ProbeCommandsManager::sendBackupToLogC - permission denied");
                return false;

            } else {

                String uploadUrl = resUrl + "/logc";

                EDebug.l("ProbeCommandsManager:SendBackupToLogc: URL -> " + uploadUrl);

                boolean isSuccess;

                URL url = new URL(uploadUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/json");
                // Chunked streaming sends the body without a known length; connect and read each
                // time out after 60 seconds.
                urlConnection.setChunkedStreamingMode(0);
                urlConnection.setDoOutput(true);
                urlConnection.setDoInput(true);
                urlConnection.setConnectTimeout(60000);
                urlConnection.setReadTimeout(60000);

                DataOutputStream dos = new DataOutputStream(urlConnection.getOutputStream());
                backupResult = backupResult.replace("\\\\u", "\\u");
                dos.writeBytes(backupResult);
                dos.flush();
                dos.close();

                // getResponseCode waits for the server's reply, so the call blocks until the reply
                // or the read timeout.
                int responseCode = urlConnection.getResponseCode();

                EDebug.l("ProbeCommandsManager:SendBackupToLogc:Response:" + responseCode);

                if (responseCode == 200) {
                    // The sent events are logged only for HTTP 200.
                    ConnectionInfoProvider.getInstance().logEvent(context, ConnectionInfoProvider.EventType.LOG_C_SENT_RESULT_FROM_DB);
                    ConnectionInfoProvider.getInstance().logDataEvent(context, CellInfo2.DataEventType.SENT_LOG_C);
                }

                isSuccess = responseCode == 200;

                // Disconnecting and clearing the field here stops the finally block from
                // disconnecting a second time.
                urlConnection.disconnect();
                urlConnection = null;

                return isSuccess;
            }

        } catch (Exception e) {
            EDebug.l(e);
        } finally {
            // On an exception the connection is still open, so it is closed here.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        // Reached only after an exception, so every failure returns false.
        return false;
    }

    /**
     * Splits a result into its command data and the JSON between "|PNT=[PNT_START]" and
     * "[PNT_END]". For "A|PNT=[PNT_START]{\"x\":1}[PNT_END]|B" it returns ["A|B", "{\"x\":1}"];
     * without markers it returns [payload, null].
     */
    private static String[] splitPntPayload(String payload) {
        String pnt = null;
        String data = payload;
        try {
            // Either marker triggers the split; if only "[PNT_END]" is present, indexOf gives -1
            // for the start, substring throws, and the catch leaves data as the full payload and
            // pnt as null.
            if (payload.contains("|PNT=[PNT_START]") || payload.contains("[PNT_END]")) {
                int pntStart = payload.indexOf("|PNT=[PNT_START]");
                int pntEnd = payload.indexOf("[PNT_END]");
                // The end index is moved past the end marker so both markers are inside the
                // removed substring.
                pntEnd += "[PNT_END]".length();
                pnt = payload.substring(pntStart, pntEnd);
                // replace removes every occurrence of the extracted block, not only the first.
                data = payload.replace(pnt, "");
                pnt = pnt.replace("|PNT=[PNT_START]", "");
                pnt = pnt.replace("[PNT_END]", "");
            }
        } catch (Exception e) {
            EDebug.l(e);
        }
        // The array always has two entries: data, then pnt, which may be null.
        return new String[]{data, pnt};
    }

    /**
     * Returns the connected Wi-Fi RSSI as a string, or null when Wi-Fi is not connected or no
     * WifiInfo is available.
     */
    public static String getWifiRssi(Context context) {
        if (!NetworkUtils.isWifiConnected(context)) {
            return null;
        }
        WifiInfo wifiInfo = NetworkUtils.getConnectedWifiInfo(context);
        if (wifiInfo != null) {
            return wifiInfo.getRssi() + "";
        }
        return null;
    }

    /**
     * Returns the host app's version name from its PackageInfo; "-" is returned when the lookup
     * throws.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "-";
        try {
            Context appContext = context.getApplicationContext();
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Throwable th) {
            EDebug.l(th);
        }
        return versionName;
    }

    /**
     * Returns the package name from the app's own PackageInfo, or "-" when the lookup throws.
     */
    public static String getAppPackageName(Context context) {
        String packageName = "-";
        try {
            Context appContext = context.getApplicationContext();
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            packageName = packageInfo.packageName;
        } catch (Throwable th) {
            EDebug.l(th);
        }
        return packageName;
    }

    /**
     * Finds the router on the current network and returns its name, model and maker as
     * "|Router...=" fields, or "" when no device is found or an exception occurs.
     */
    private static String getRouterInfo(Context context) {
        String resultData = "";

        try {
            DeviceFinder deviceFinder = new DeviceFinder(context);
            // start then join runs the finder on its own thread and waits for it to finish, so the
            // caller blocks for the whole search.
            deviceFinder.start();
            deviceFinder.join();

            // findDevice is called only after join, so it reads what the finished search found; a
            // null result leaves the string empty.
            com.bradania.android.sdk.data.DeviceInfo deviceInfo = deviceFinder.findDevice(context);
            if (deviceInfo != null) {
                resultData += "|RouterFriendlyName=" + deviceInfo.getFriendlyName();
                resultData += "|RouterModelName=" + deviceInfo.getModelName();
                resultData += "|RouterModelNumber=" + deviceInfo.getModelNumber();
                resultData += "|RouterManufacturer=" + deviceInfo.getManufacturer();
            }
        } catch (Exception e) {
            EDebug.l(e);
            return "";
        }
        // NetworkUtils.sanitizeString is applied to the joined fields before returning.
        return NetworkUtils.sanitizeString(resultData);
    }
}
