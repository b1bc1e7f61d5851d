package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

/** Stand-in for Play's in-app billing service proxy (name as the build left it), not rebuilt: there is no Play Store here, so every call fails as an unbound service does. */
public final class h3_2 {
    /** obtainAndWriteInterfaceToken */
    public Parcel W() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.android.vending.billing.IInAppBillingService");
        return data;
    }

    /** transactAndReadException */
    public Parcel X(Parcel data, int code) throws RemoteException {
        data.recycle();
        throw new RemoteException("no billing service");
    }

    /** isBillingSupportedExtraParams */
    public int R(int apiVersion, String packageName, String type, Bundle extras) throws RemoteException {
        throw new RemoteException("no billing service");
    }
}
