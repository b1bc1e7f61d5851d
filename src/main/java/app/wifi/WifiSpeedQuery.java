package app.wifi;

import androidx.room.RoomDatabase;

import java.util.List;

import sqlite.SqlStatement;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiSpeed;

/**
 * DAO of the speed test history (SpeedTest).
 */
public final class WifiSpeedQuery extends TableDao {
    public WifiSpeedQuery(RoomDatabase database) {
        // 16 inserts and 17 lists. Five text columns are bound at 2 to 6 in this order.
        super(database, "SpeedTest", 16, "wifiName", "time", "ping", "download", "upload");
    }

    @Override
    protected void bindRow(SqlStatement statement, Object row) {
        WifiSpeed speed = (WifiSpeed) row;
        statement.bindLong(1, speed.getId());
        // Null fields are stored as NULL, not as empty text.
        bindText(statement, 2, speed.getWifiName());
        bindText(statement, 3, speed.getTime());
        bindText(statement, 4, speed.getPing());
        bindText(statement, 5, speed.getDownload());
        bindText(statement, 6, speed.getUpload());
    }

    public void addData(WifiSpeed speed) {
        insertRow(speed);
    }

    public List<WifiSpeed> getAll() {
        return queryAll();
    }

    public void deleteAll() {
        // BillingTask 10 empties SpeedTest.
        clear(10);
    }
}
