package app.wifi;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import sqlite.SqlStatement;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiInterferenceModel;

/**
 * Room insertion adapter of the Wifi_Interference rows, as ServiceHolder builds it (type 14).
 */
public final class WifiInterferenceInsertionAdapter extends EntityInsertionAdapter {
    public final Object owner;
    public final int type;

    public WifiInterferenceInsertionAdapter(Object owner, RoomDatabase database, int type) {
        super(database);
        this.owner = owner;
        this.type = type;
    }

    @Override
    public String createQuery() {
        // Eight columns match eight placeholders, and bind fills indices 1 to 8 in this column
        // order.
        return "INSERT OR ABORT INTO `Wifi_Interference` (`id`,`wifiName`,`interferenceType`,`bssid`,`signalStrength`,`coChannelInterference`,`adjacentChannelInterference`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SqlStatement statement, Object entity) {
        WifiInterferenceModel model = (WifiInterferenceModel) entity;
        // A null id binds NULL, and an id of 0 becomes NULL through nullif, so both reach the
        // table as NULL.
        if (model.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, model.getId());
        }
        // Unlike the id, these fields get no null check, so each must be set before insert.
        statement.bindString(2, model.getWifiName());
        statement.bindString(3, model.getInterferenceType());
        statement.bindString(4, model.getBssid());
        statement.bindString(5, model.getSignalStrength());
        statement.bindString(6, model.getCoChannelInterference());
        statement.bindString(7, model.getAdjacentChannelInterference());
        statement.bindLong(8, model.getTime());
    }
}
