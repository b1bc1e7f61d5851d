package com.bradania.android.sdk.positioning;

import android.location.Location;

/** The location of the current config run, which the run's uploads carry. */
public class ErrorLog {
    public static Location lastKnownLocation;
}
