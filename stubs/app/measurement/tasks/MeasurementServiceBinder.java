package app.measurement.tasks;

import android.os.RemoteException;

/** Stand-in for Firebase Analytics' measurement service interface (not rebuilt: nothing binds one). */
public interface MeasurementServiceBinder {
    void setCurrentScreen(String screenName, String screenClass, String packageName, long screenId) throws RemoteException;
}
