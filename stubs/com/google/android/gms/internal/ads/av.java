package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.RemoteException;

/** Stand-in for AdMob's query-info callback (name as the build left it), not rebuilt: type only. */
public interface av {
    void A(String error) throws RemoteException;

    void Z1(String query, String queryId, Bundle extras) throws RemoteException;
}
