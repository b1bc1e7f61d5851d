package com.bradania.android.sdk.positioning;

import android.content.Context;
import android.location.Location;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.net.AppSettings;
import com.bradania.android.sdk.net.LocationUtils;

import java.util.HashSet;
import java.util.List;

/**
 * Decides whether GDPR handling applies: first by package, then by a settings flag, and otherwise
 * by matching a two-letter country code against the fixed set below.
 */
public final class CountryRestriction {

    /**
     * The last decision (null: none yet); each call decides for its own location or country.
     */
    private static Boolean cachedGdprResult = null;
    /**
     * Holds upper-case codes only, so lookups upper-case their input before matching.
     */
    private static HashSet<String> gdprCountryCodes = new HashSet<>();

    static {
        gdprCountryCodes.add("KR"); // South Korea
        gdprCountryCodes.add("JP"); // Japan
        gdprCountryCodes.add("BR"); // Brazil
        gdprCountryCodes.add("AT"); // Austria
        gdprCountryCodes.add("BE"); // Belgium
        gdprCountryCodes.add("BG"); // Bulgaria
        gdprCountryCodes.add("HR"); // Croatia
        gdprCountryCodes.add("CY"); // Cyprus
        gdprCountryCodes.add("CZ"); // Czech Republic
        gdprCountryCodes.add("DK"); // Denmark
        gdprCountryCodes.add("EE"); // Estonia
        gdprCountryCodes.add("FI"); // Finland
        gdprCountryCodes.add("FR"); // France
        gdprCountryCodes.add("DE"); // Germany
        gdprCountryCodes.add("GR"); // Greece
        gdprCountryCodes.add("HU"); // Hungary
        gdprCountryCodes.add("IE"); // Ireland
        gdprCountryCodes.add("IT"); // Italy
        gdprCountryCodes.add("LV"); // Latvia
        gdprCountryCodes.add("LT"); // Lithuania
        gdprCountryCodes.add("LU"); // Luxembourg
        gdprCountryCodes.add("MT"); // Malta
        gdprCountryCodes.add("NL"); // Netherlands
        gdprCountryCodes.add("PL"); // Poland
        gdprCountryCodes.add("PT"); // Portugal
        gdprCountryCodes.add("RO"); // Romania
        gdprCountryCodes.add("SK"); // Slovakia
        gdprCountryCodes.add("SI"); // Slovenia
        gdprCountryCodes.add("ES"); // Spain
        gdprCountryCodes.add("SE"); // Sweden
        gdprCountryCodes.add("GB"); // United Kingdom (UK)
        gdprCountryCodes.add("IS"); // Iceland
        gdprCountryCodes.add("NO"); // Norway
        gdprCountryCodes.add("GP"); // Guadeloupe
        gdprCountryCodes.add("GF"); // French Guiana
        gdprCountryCodes.add("MQ"); // Martinique
        gdprCountryCodes.add("YT"); // Mayotte
        gdprCountryCodes.add("RE"); // Réunion
        gdprCountryCodes.add("MF"); // Saint Martin
        gdprCountryCodes.add("LI"); // Liechtenstein
    }

    /**
     * Sets user consent.
     */
    public static void setGdprConsent(Context context, boolean isAccept) {
        // With a null context nothing is stored.
        if (context == null)
            return;

        AppSettings.getInstance(context.getApplicationContext()).setGdprAccepted(isAccept);
    }

    /**
     * Checks if GDPR applicable for a current location.
     */
    public static boolean isGdpr(Context context) {
        return isGdprAtLocation(context, null);
    }

    /**
     * Checks if GDPR applicable for a specific location.
     */
    public static boolean isGdprAtLocation(Context context, Location location) {
        // The context must be non-null, because calling getApplicationContext on null throws
        // NullPointerException.
        context = context.getApplicationContext();
        String packagename = context.getPackageName();
        // The two listed packages always get false, and this early return leaves the cache
        // untouched.
        if (context.getPackageName().contentEquals("uk.co.broadbandspeedchecker")
                || context.getPackageName().contentEquals("medux.demo"))
            return false;

        // A package on the configured exclusion list gets false, and that false is also cached.
        List<String> positioningCountriesMods = AppSettings.getInstance(context).getCountryConfig().excludedPackages;
        if (positioningCountriesMods != null && !positioningCountriesMods.isEmpty()) {
            for (String p : positioningCountriesMods) {
                if (packagename.contentEquals(p)) {
                    cachedGdprResult = false;
                    return cachedGdprResult;
                }
            }
        }

        // Turning the requirement off wins over any country.
        if (!AppSettings.getInstance(context).isGdprRequired()) {
            cachedGdprResult = false;
            EDebug.l("** isGDPR -> " + cachedGdprResult);
            return cachedGdprResult;
        }

        try {
            String country = LocationUtils.getCountryCode(context, location);
            // An unknown country counts as GDPR applying and is not cached, so the next call tries
            // the lookup again.
            if (country == null || country.isEmpty())
                return true;

            cachedGdprResult = gdprCountryCodes.contains(country.toUpperCase());
            EDebug.l("** isGDPR -> " + cachedGdprResult);
            return cachedGdprResult;
        } catch (Exception e) {
            EDebug.l(e);
        }
        // A failed lookup leaves the country unknown, which counts as GDPR applying, uncached.
        return true;
    }

    /**
     * Checks if GDPR applicable for a specific country.
     * @param context Application context
     * @param country two-letter country code
     * @return true, if GDPR applies
     */
    public static boolean isGdprForCountry(Context context, String country) {
        context = context.getApplicationContext();
        String packagename = context.getPackageName();
        if (packagename.contentEquals("uk.co.broadbandspeedchecker")
                || context.getPackageName().contentEquals("medux.demo"))
            return false;

        List<String> positioningCountriesMods = AppSettings.getInstance(context).getCountryConfig().excludedPackages;
        if (positioningCountriesMods != null && !positioningCountriesMods.isEmpty()) {
            for (String p : positioningCountriesMods) {
                if (packagename.contentEquals(p)) {
                    cachedGdprResult = false;
                    return cachedGdprResult;
                }
            }
        }

        if (!AppSettings.getInstance(context).isGdprRequired()) {
            cachedGdprResult = false;
            EDebug.l("** isGDPR -> " + cachedGdprResult);
            return cachedGdprResult;
        }

        // An unknown country counts as GDPR applying, as for a location.
        if (country == null || country.isEmpty())
            return true;

        cachedGdprResult = gdprCountryCodes.contains(country.toUpperCase());
        EDebug.l("** isGDPR -> " + cachedGdprResult);
        return cachedGdprResult;
    }
}
