package com.bradania.android.sdk.data.cell;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import com.bradania.android.sdk.Public.Model.SCellInfo;
import com.bradania.android.sdk.probe.ProbeCommandsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A cell the phone sees: its technology, whether it serves the phone, and its fields. */
public class CellInfoRecord {
    private final String type;
    private final boolean registered;
    /**
     * Not final, since update replaces the whole map.
     */
    private HashMap<String, String> fields = new HashMap<>();

    private CellInfoRecord(CellInfo cell) {
        // Any other CellInfo subclass keeps its simple class name, e.g. "CellInfoCdma".
        type = cell instanceof CellInfoLte ? "LTE" : cell instanceof CellInfoNr ? "NR" : cell instanceof CellInfoWcdma ? "WCDMA"
                : cell instanceof CellInfoGsm ? "GSM" : cell.getClass().getSimpleName();
        registered = cell.isRegistered();
    }

    /** The cells the modem reports now (none without permission). */
    public static List<CellInfoRecord> getAll(Context context) {
        ArrayList<CellInfoRecord> records = new ArrayList<>();
        try {
            // getAllCellInfo may return null, and without location permission it throws
            // SecurityException; both give an empty list.
            List<CellInfo> cells = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getAllCellInfo();
            if (cells != null) {
                for (CellInfo cell : cells) {
                    records.add(new CellInfoRecord(cell));
                }
            }
        } catch (SecurityException e) {
        }
        return records;
    }

    /** Reads the serving cell's current fields. */
    public void update(Context context) {
        // ProbeCommandsManager gives the serving cell's fields, so only a registered cell takes
        // them. A null read keeps the previous fields.
        if (registered) {
            HashMap<String, String> now = ProbeCommandsManager.getCellInfoMap(context);
            if (now != null) {
                fields = now;
            }
        }
    }

    public SCellInfo toSCellInfo() {
        SCellInfo info = new SCellInfo();
        info.type = type;
        info.registered = registered;
        // Copies the entries, so a later update does not change this SCellInfo.
        info.fields.putAll(fields);
        return info;
    }
}
