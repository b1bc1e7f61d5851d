package app.wifi;

import androidx.room.RoomDatabase;

import java.util.List;

import sqlite.SqlStatement;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PingSpeedModel;

/**
 * DAO of the ping history (PingTest).
 */
public final class PingSpeedQuery extends TableDao {
    public PingSpeedQuery(RoomDatabase database) {
        // Five columns give six placeholders with the id. 12 inserts and 13 lists.
        super(database, "PingTest", 12, "time", "link", "avgPing", "packetLoss", "isIpv4");
    }

    @Override
    protected void bindRow(SqlStatement statement, Object row) {
        PingSpeedModel model = (PingSpeedModel) row;
        statement.bindLong(1, model.getId());
        bindText(statement, 2, model.getTime());
        bindText(statement, 3, model.getLink());
        bindText(statement, 4, model.getAvgPing());
        // packetLoss is stored as a REAL.
        statement.bindDouble(5, model.getPacketLoss());
        // SQLite has no boolean type, so isIpv4 is stored as 1 or 0.
        statement.bindLong(6, model.isIpv4() ? 1 : 0);
    }

    public void insert(PingSpeedModel model) {
        insertRow(model);
    }

    public List<PingSpeedModel> getPingTestData() {
        return queryAll();
    }

    public void deleteAllPingTestData() {
        clear(9);
    }
}
