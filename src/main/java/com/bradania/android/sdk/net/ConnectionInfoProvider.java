package com.bradania.android.sdk.net;

import android.content.Context;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;

import com.bradania.android.sdk.data.CellInfo2;
import com.bradania.android.sdk.telephony.TelephonyProvider;

import java.util.List;

public class ConnectionInfoProvider {

    private static final ConnectionInfoProvider instance = new ConnectionInfoProvider();

    public static ConnectionInfoProvider getInstance() {
        return instance;
    }

    /** The registered LTE cell (eNB = cell id / 256, cell = cell id % 256), or null if none or not permitted. */
    public CellInfo2 getCellInfo(Context context) {
        try {
            TelephonyManager tm = TelephonyProvider.getInstance().getTelephonyManager(context);
            List<CellInfo> cells = tm == null ? null : tm.getAllCellInfo();
            if (cells == null) {
                return null;
            }
            for (CellInfo cell : cells) {
                if (cell.isRegistered() && cell instanceof CellInfoLte) {
                    CellIdentityLte id = ((CellInfoLte) cell).getCellIdentity();
                    String prefix = id.getMccString() + "-" + id.getMncString() + "-";
                    return new CellInfo2(prefix + (id.getCi() / 256), prefix + (id.getCi() % 256), prefix + id.getTac());
                }
            }
        } catch (SecurityException e) {
        }
        return null;
    }
}
