package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.WifiManager;

import app.ui.tools.HomeFragment;
import app.ui.tools.WifiStatusRunnable;

/**
 * Network callback whose kind picks the screen it reports to; kind 8 is the Home tab's Wi-Fi card:
 * a Wi-Fi network that comes up shows the connected card, one that goes away the disconnected card
 * (or, with Wi-Fi switched off, hides it and asks to start Wi-Fi).
 */
public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final int kind;

    public final Object owner;

    public ConnectivityCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAvailable(Network network) {
        // Whatever kind holds, the owner must be a HomeFragment or this cast throws.
        HomeFragment fragment = (HomeFragment) this.owner;
        // The callback arrives off the main thread, so the card update is posted to the UI thread;
        // requireActivity throws if the fragment is detached.
        fragment.requireActivity().runOnUiThread(new WifiStatusRunnable(fragment, 3));
    }

    @Override
    public void onLost(Network network) {
        HomeFragment fragment = (HomeFragment) this.owner;
        WifiManager wifiManager = (WifiManager) fragment.requireActivity().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi state is read when the loss arrives: on gives 2, the disconnected card, and off
        // gives 4, as onUnavailable does.
        fragment.requireActivity().runOnUiThread(new WifiStatusRunnable(fragment, wifiManager.isWifiEnabled() ? 2 : 4));
    }

    @Override
    public void onUnavailable() {
        HomeFragment fragment = (HomeFragment) this.owner;
        fragment.requireActivity().runOnUiThread(new WifiStatusRunnable(fragment, 4));
    }
}
