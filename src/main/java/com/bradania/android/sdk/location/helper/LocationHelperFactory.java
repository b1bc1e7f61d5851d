/*
 * Builds a LocationHelper from a type string in the saved config. When the config or any nested
 * setting is missing, or loading fails, the type is "SC_MAIN", which gives the fused helper.
 * createFallback maps the passive type to "SC_MAIN" and returns null for any other type.
 */
package com.bradania.android.sdk.location.helper;

import android.content.Context;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.data.config.AppConfig;
import com.bradania.android.sdk.net.ConfigUtils;

public class LocationHelperFactory {
    public static LocationHelper create(Context context) {
        return createByType(context, getLocationType(context));
    }

    public static LocationHelper createByType(Context context, String type) {
        EDebug.l("LocationHelperFactory:createByType: " + type);
        // An unrecognised type also gives the fused helper; getLocationType never returns null, so
        // the switch is safe to use with its result.
        switch (type) {
            case "SC_PASSIVE":
                return new PassiveLocationHelper(context);
            case "SC_OLD_LOCATION_MANAGER":
                return new OldLocationManagerHelper(context);
            case "SC_MAIN":
            default:
                return new FusedLocationHelper(context);
        }
    }

    public static LocationHelper createFallback(Context context) {
        String type = getLocationType(context);

        String fallbackType;
        // Only "SC_PASSIVE" has a fallback; for example, "SC_OLD_LOCATION_MANAGER" maps to itself,
        // so the check below returns null.
        if (type.contentEquals("SC_PASSIVE"))
            fallbackType = "SC_MAIN";
        else
            fallbackType = type;

        if (type.contentEquals(fallbackType))
            return null;

        EDebug.l("LocationHelperFactory:createFallback: " + type + " -> " + fallbackType);
        return createByType(context, fallbackType);
    }

    public static String getLocationType(Context context) {
        String type = "SC_MAIN";
        try {
            AppConfig configs = ConfigUtils.loadSavedConfig(context);
            // Every link in the chain is null-checked before the helper type is read; any
            // exception is logged and the default is kept.
            if (configs != null && configs.getSettings() != null && configs.getSettings().getLocationSettings() != null
                    && configs.getSettings().getLocationSettings().getLocationHelperType(context) != null)
                type = configs.getSettings().getLocationSettings().getLocationHelperType(context);
        } catch (Exception e) {
            EDebug.l(e);
        }
        return type;
    }
}
