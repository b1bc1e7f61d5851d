package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

/** Stand-in for Firebase Analytics' result receiver (name as the build left it). */
public interface d1_2 {
    void c0(Object value) throws RemoteException;
}
