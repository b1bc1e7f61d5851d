// Stand-in for Play services' SettingsClient: runs the settings check it is given.
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApi;

public class SettingsClient extends GoogleApi {
    public SettingsClient(Context context) {
        super(context);
    }
}
