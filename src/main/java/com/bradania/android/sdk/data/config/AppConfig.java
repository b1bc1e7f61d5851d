package com.bradania.android.sdk.data.config;

import android.content.Context;

import com.bradania.android.sdk.data.model.AppLimit;
import com.bradania.android.sdk.data.model.Job;

import java.util.HashMap;
import java.util.List;

/**
 * The remote config as the config server sends it (Gson): the refresh interval in seconds, the
 * parameters (range, logger URL override), the gates of the workers, the per-package settings and
 * the probe jobs. The JSON names are not visible in the code: they are the getters' names.
 */
public class AppConfig {

    /**
     * Seconds; 0 when the JSON omits it.
     */
    private long updateInterval;
    private Parameters parameters;
    private Settings settings;
    private Config config;
    /** Below this battery level (percent) the config worker skips its run. */
    public Integer minBatteryLevel;
    /** Seconds of passive measuring on cellular after which the passive service lives shorter. */
    private long cellularTimeout;
    /**
     * Null when the JSON has no jobs.
     */
    private List<Job> jobs;
    /** Cap of mobile data (MB per 30 days) for the jobs' mobile commands. */
    private long maxMb;
    private List<AppLimit> appLimits;
    /** Packages that may locate the phone by its IP address when it has no fix. */
    private List<String> ipLocationApps;
    /** Countries the jobs may run in (none listed: all). */
    private List<String> allowedCountries;

    public Settings getSettings() {
        return settings;
    }

    public Config getConfig() {
        return config;
    }

    public long getCellularTimeout() {
        return cellularTimeout;
    }

    public List<Job> getJobs() {
        return jobs;
    }

    public long getMaxMb() {
        return maxMb;
    }

    public List<AppLimit> getAppLimits() {
        return appLimits;
    }

    public boolean isIpLocationAllowed(String packageName) {
        // A missing list allows no package.
        return ipLocationApps != null && ipLocationApps.contains(packageName);
    }

    public boolean isCountryAllowed(String countryCode) {
        // A missing or empty list allows every country, even a null code. Codes are upper-cased
        // before the lookup, so "de" matches "DE", but list entries are compared as given.
        return allowedCountries == null || allowedCountries.isEmpty()
                || (countryCode != null && allowedCountries.contains(countryCode.toUpperCase()));
    }

    public long getUpdateInterval() {
        return updateInterval;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public static class Parameters {
        private Range range;
        private UrlSettings urlSettings;

        public Range getRange() {
            return range;
        }

        public UrlSettings getUrlSettings() {
            return urlSettings;
        }
    }

    public static class Range {
        private int min;
        private int max;

        /**
         * The context is not used. Gives 0 when the JSON omits the value.
         */
        public int getMin(Context context) {
            return min;
        }

        public int getMax(Context context) {
            return max;
        }
    }

    /** The logger base URL that replaces the built-in one. */
    public static class UrlSettings {
        private String url;

        public String getUrl(Context context) {
            return url;
        }
    }

    public static class Settings {
        private DisabledApps disabledApps;
        private LocationSettings locationSettings;
        private PassiveSettings passiveSettings;

        public PassiveSettings getPassiveSettings() {
            return passiveSettings;
        }

        public LocationSettings getLocationSettings() {
            return locationSettings;
        }

        public DisabledApps getDisabledApps() {
            return disabledApps;
        }
    }

    /** Which location helper the SDK uses: SC_MAIN (fused), SC_PASSIVE or SC_OLD_LOCATION_MANAGER. */
    public static class LocationSettings {
        /**
         * Null when absent; the caller picks its own default.
         */
        private String locationHelperType;

        public String getLocationHelperType(Context context) {
            return locationHelperType;
        }
    }

    /** How long the passive worker keeps the passive service alive (s), on battery and while charging. */
    public static class PassiveSettings {
        /**
         * Gson builds this class with its no-args constructor, so 9 * 60 = 540 s stays when the
         * JSON omits the field.
         */
        private int timeoutSeconds = 9 * 60;
        private int chargingTimeoutSeconds = 9 * 60;
        public Number timeoutFactor = 100;

        public int getTimeoutSeconds(Context context) {
            return timeoutSeconds;
        }

        public int getChargingTimeoutSeconds(Context context) {
            return chargingTimeoutSeconds;
        }
    }

    /** Packages whose config jobs (config) or passive runs (passive) are switched off. */
    public static class DisabledApps {
        private List<String> config;
        private List<String> passive;

        /**
         * A missing list disables no package.
         */
        public boolean isPassiveDisabled(String packageName) {
            return passive != null && passive.contains(packageName);
        }

        public boolean isConfigDisabled(String packageName) {
            return config != null && config.contains(packageName);
        }
    }

    public static class Config {
        private Packages packages;

        public Packages getPackages() {
            return packages;
        }
    }

    /** Settings per host package, keyed by package name. */
    public static class Packages extends HashMap<String, PackageSettings> {
        /**
         * Gson fills this map from a JSON object keyed by package name. An unknown package gives
         * null.
         */
        public PackageSettings getPackage(String packageName) {
            return get(packageName);
        }
    }

    public static class PackageSettings {
        /** Seconds between the SDK's alarms. */
        private Long wakeUpInterval;

        /**
         * Boxed: null when the package's settings omit it.
         */
        public Long getWakeUpInterval() {
            return wakeUpInterval;
        }
    }
}
