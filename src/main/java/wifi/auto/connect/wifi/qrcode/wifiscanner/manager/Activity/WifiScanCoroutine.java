/*
 * Turns the Wi-Fi manager's latest scan results into WifiScannerModel rows for
 * WifiScannerActivity. Without fine location, it shows a permission dialog on the UI thread and
 * returns an empty list. With the permission, each ScanResult becomes one row with its SSID,
 * BSSID, band, signal, channel, width, estimated distance, capabilities and whether it is the
 * connected network. The activity's wifiManager and wifiInfo must be set before this runs.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.wifi.PermissionHelper;
import androidx.core.content.ContextCompat;
import kotlinx.coroutines.CoroutineScope;
import continuations.ContinuationImpl;
import kotlin.Unit;
import coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiScannerModel;
import kotlin.ResultKt;

public final class WifiScanCoroutine extends ContinuationImpl implements Function2 {
    public final WifiScannerActivity activity;


    public WifiScanCoroutine(final WifiScannerActivity activity, final Continuation completion) {
        super(completion);
        this.activity = activity;
    }


    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // Returns the body's result, the list of rows, to the caller, instead of Unit.
        return ((WifiScanCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Continuation create(final Object p1, final Continuation p2) {
        // The scope argument is ignored, and only the activity carries over into the new instance.
        return new WifiScanCoroutine(this.activity, p2);
    }


    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        final WifiScannerActivity activity = this.activity;
        final WifiScannerActivity wifiScannerActivity = activity;
        // This list is returned as is, so the path without permission yields an empty list, not
        // null.
        final ArrayList<WifiScannerModel> list = new ArrayList<WifiScannerModel>();
        boolean b = ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0;

        if (!b) {
            // runOnUiThread runs the dialog at once on the main thread or posts it there. Its
            // mode-0 callback launches the fine-location request.
            wifiScannerActivity.runOnUiThread(() -> PermissionHelper.showPermissionDialog(wifiScannerActivity, new LocationPermissionCallback(wifiScannerActivity, 0)));
        } else {
            WifiManager wifiManager = activity.wifiManager;
            if (wifiManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("wifiManager");
                throw null;
            }
            // getScanResults returns the results of the last completed scan; nothing here starts a
            // new scan.
            final List<ScanResult> scanResults = wifiManager.getScanResults();
            Intrinsics.checkNotNullExpressionValue(scanResults, "getScanResults(...)");
            for (final ScanResult scanResult : scanResults) {
                String s = scanResult.SSID;
                final String bssid = scanResult.BSSID;
                final String capabilities = scanResult.capabilities;
                final int frequency = scanResult.frequency;
                final String value = capabilities;
                String value2 = null;
                widthResolved:
                {
                    Intrinsics.checkNotNull(value);
                    // The width is the scan result's channel width; a width not named here counts
                    // as 20 MHz.
                    if (scanResult.channelWidth != ScanResult.CHANNEL_WIDTH_40MHZ) {
                        if (scanResult.channelWidth == ScanResult.CHANNEL_WIDTH_80MHZ_PLUS_MHZ) {
                            value2 = "80+80 MHz";
                            break widthResolved;
                        }
                        if (scanResult.channelWidth == ScanResult.CHANNEL_WIDTH_80MHZ) {
                            value2 = "80 MHz";
                            break widthResolved;
                        }
                        if (scanResult.channelWidth == ScanResult.CHANNEL_WIDTH_160MHZ) {
                            value2 = "160 MHz";
                            break widthResolved;
                        }
                        value2 = "20 MHz";
                        break widthResolved;
                    }
                    value2 = "40 MHz";
                }
                final String s2 = value2;
                final int level = scanResult.level;
                // SSID and BSSID must be non-null. A null one throws here and aborts the whole
                // list, not just that row.
                Intrinsics.checkNotNull(s);
                Intrinsics.checkNotNull(bssid);
                String s3;
                // 5925 MHz and above is the 6 GHz band; anything else above 3000 MHz is 5 GHz.
                if (scanResult.frequency >= 5925) {
                    s3 = "6 GHz";
                } else if (scanResult.frequency > 3000) {
                    s3 = "5 GHz";
                } else {
                    s3 = "2.4 GHz";
                }
                final String s4 = s3;
                final StringBuilder sb = new StringBuilder();
                // A level of -60 gives "-60 dBm".
                sb.append(level);
                sb.append(" dBm");
                String toString = sb.toString();
                final StringBuilder append = new StringBuilder("Ch #");
                // Channel number from the centre frequency; -1 outside the 2.4, 5 and 6 GHz bands
                int n;
                // For example, 2437 MHz gives (2437-2407)/5 = 6, and 5180 MHz gives 36; 2484 MHz is
                // channel 14 and 5955 MHz is 6 GHz channel 1.
                if (frequency == 2484) {
                    n = 14;
                } else if ((2412 <= frequency && frequency < 2485) ? true : false) {
                    n = (frequency - 2407) / 5;
                } else if ((5170 <= frequency && frequency < 5826) ? true : false) {
                    n = (frequency - 5000) / 5;
                } else if (5955 <= frequency && frequency < 7116) {
                    n = (frequency - 5950) / 5;
                } else {
                    // Frequencies between the ranges get -1; for example, 5850 MHz shows "Ch #-1
                    // (5850 MHz)".
                    n = -1;
                }
                append.append(n);
                append.append(" (");
                append.append(frequency);
                append.append(" MHz)");
                final String toString2 = append.toString();
                // Distance estimate from free-space path loss
                final double mhz = frequency;
                final double log10 = Math.log10(mhz);
                // Distance in metres is 10^((27.55 - 20·log10(f) + |level|)/20), with f in MHz.
                // For example, 2437 MHz at -60 dBm gives (27.55 - 67.74 + 60)/20 ≈ 0.99, about 9.8
                // m, formatted as "~9.8m" with the default locale's decimal mark.
                final String s5 = String.format("~%.1fm", Arrays.copyOf(new Object[]{Math.pow(10.0, (27.55 - log10 * 20.0 + Math.abs(level)) / 20.0)}, 1));
                Intrinsics.checkNotNullExpressionValue(s5, "format(format, *args)");
                WifiInfo wifiInfo = activity.wifiInfo;
                // wifiInfo is read once per result, and a null value throws before any row for
                // this result is added.
                if (wifiInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("wifiInfo");
                    throw null;
                }
                // A row is marked as connected when its BSSID equals the connected BSSID. Each
                // scan BSSID was checked as non-null, so a null connected BSSID matches no row.
                boolean equal = Intrinsics.areEqual(wifiInfo.getBSSID(), bssid);
                // Argument order is SSID, BSSID, "WiFi", band, signal, channel, width, distance,
                // capabilities and then the connected flag.
                list.add(new WifiScannerModel(s, bssid, "WiFi", s4, toString, toString2, s2, s5, capabilities, equal));
            }
        }
        return list;
    }
}
