package repository;

import java.util.Comparator;

import coroutines.SortMode;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiScannerModel;

/**
 * Orders scanner rows; variant 0 by channel number, 1 by SSID (ignoring case), 2 by signal with
 * the strongest first.
 */
public final class ListComparator implements Comparator<WifiScannerModel> {
    public final SortMode by;
    public final int variant;

    public ListComparator(SortMode by, int variant) {
        this.by = by;
        this.variant = variant;
    }

    @Override
    public int compare(WifiScannerModel a, WifiScannerModel b) {
        switch (variant) {
            case 0:
                // Channels compare as numbers, so 11 sorts after 6 rather than before it as text
                // would.
                return Integer.compare(channelNumber(a.getChannel()), channelNumber(b.getChannel()));
            case 1:
                return a.getSsid().compareToIgnoreCase(b.getSsid());
            default:
                // b comes before a, so the strongest, least negative value leads: -40 before -70.
                return Integer.compare(dbm(b.getSignal()), dbm(a.getSignal()));
        }
    }

    // "Ch #6 (2437 MHz)" gives 6
    private static int channelNumber(String channel) {
        // Without '#' the index is -1, so start is 0 and the text up to the first space is parsed.
        int start = channel.indexOf('#') + 1;
        int end = channel.indexOf(' ', start);
        return Integer.parseInt(channel.substring(start, end < 0 ? channel.length() : end));
    }

    // "-55 dBm" gives -55
    private static int dbm(String signal) {
        return Integer.parseInt(signal.replace(" dBm", ""));
    }
}
