package com.bradania.android.sdk.net;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.Locale;

public class GeoUtils {

    /**
     * The country of the location by the geocoder; without a location (or an answer) the country
     * of the mobile network, then of the SIM. Upper case, or null when none is known.
     */
    public static String getCountryCode(Context context, Location location) {
        // The geocoder needs a location and a backend and blocks on I/O. Any failure or empty
        // answer falls through to telephony.
        if (location != null && Geocoder.isPresent()) {
            try {
                // Locale.US keeps the answer independent of the device language; only the first
                // address is used.
                List<Address> addresses = new Geocoder(context, Locale.US).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getCountryCode() != null) {
                    return addresses.get(0).getCountryCode().toUpperCase(Locale.US);
                }
            } catch (Exception e) {
            }
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // The network's country comes first because it follows where the phone is; the SIM's
            // is only the fallback.
            String cc = tm.getNetworkCountryIso();
            if (cc == null || cc.isEmpty()) {
                cc = tm.getSimCountryIso();
            }
            if (cc != null && !cc.isEmpty()) {
                // Upper-cased to match the geocoder form, so "de" becomes "DE".
                return cc.toUpperCase(Locale.US);
            }
        }
        return null;
    }
}
