package runtime;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URI;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.PingSpeedViewActivity;

/**
 * One Runnable type for several jobs; mode picks the branch. Mode 18: one ping of address for the
 * live ping view, whose result is posted to the activity on the UI thread.
 */
public final class SwitchRunnable implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;

    public SwitchRunnable(Object first, int mode, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        String address = (String) this.first;
        PingSpeedViewActivity activity = (PingSpeedViewActivity) this.second;
        // A URL is pinged by its host; a host that does not resolve or answer in time is a lost packet.
        String host = address.contains("://") ? URI.create(address).getHost() : address;
        float time = -1f;
        // A first guess: a bare address with ':' counts as IPv6, and a successful lookup replaces
        // the guess.
        boolean ipv4 = !address.contains(":") || address.contains("://");
        try {
            InetAddress inetAddress = InetAddress.getByName(host);
            ipv4 = !(inetAddress instanceof Inet6Address);
            long start = System.nanoTime();
            // No answer within 1000 ms leaves time at -1, which marks a lost packet.
            if (inetAddress.isReachable(1000)) {
                // Nanoseconds to milliseconds: 12,500,000 ns gives 12.5.
                time = (System.nanoTime() - start) / 1000000f;
            }
        } catch (Exception e) {
            time = -1f;
        }
        // Copied into final locals so the lambda can capture them.
        float result = time;
        boolean isIpv4 = ipv4;
        activity.runOnUiThread(() -> activity.showPing(result, isIpv4));
    }
}
