package com.bradania.android.sdk.data.config;

import android.content.Context;

/**
 * The remote config as the config server sends it (Gson): the refresh interval in seconds and
 * the parameters (range, logger URL override).
 */
public class AppConfig {

    private long updateInterval;
    private Parameters parameters;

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
}
