package com.bradania.android.sdk.net;

/** The same settings store as AppSettings, under the name the probe code uses. */
public final class PreferencesManager extends AppSettings {

    private PreferencesManager() {
        super(null);
    }
}
