package com.google.android.gms.measurement.internal;

import app.measurement.tasks.AppMeasurementImpl;

/** Stand-in for Firebase Analytics' dynamite service, not rebuilt: a holds its measurement instance. */
public class AppMeasurementDynamiteService {
    public final Holder a = new Holder();

    public static final class Holder {
        public AppMeasurementImpl appMeasurement;
    }
}
