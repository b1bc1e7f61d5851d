package app.wifi;

import androidx.room.RoomDatabase;

import java.util.List;

import sqlite.SqlStatement;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiEntity;

/**
 * DAO of the saved Wi-Fi QR codes (WifiTable).
 */
public final class QrCodeDao extends TableDao {
    public QrCodeDao(RoomDatabase database) {
        // 18 inserts and 19 lists.
        super(database, "WifiTable", 18, "name", "password", "qr", "time");
    }

    @Override
    protected void bindRow(SqlStatement statement, Object row) {
        WifiEntity entity = (WifiEntity) row;
        statement.bindLong(1, entity.getId());
        bindText(statement, 2, entity.getName());
        bindText(statement, 3, entity.getPassword());
        // The QR image is stored as a BLOB and time as an integer.
        statement.bindBlob(4, entity.getQr());
        statement.bindLong(5, entity.getTime());
    }

    public void insert(WifiEntity entity) {
        insertRow(entity);
    }

    public List<WifiEntity> getAll() {
        return queryAll();
    }

    public void deleteAll() {
        // Both delete methods run clearing task 11, so both empty WifiTable alike.
        clear(11);
    }

    public void deleteAllHistoryWifi() {
        clear(11);
    }
}
