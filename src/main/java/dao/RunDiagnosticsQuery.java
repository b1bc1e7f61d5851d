package dao;

import androidx.room.RoomDatabase;

import app.wifi.TableDao;

import sqlite.SqlStatement;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.RunDiagnosticsModel;

/**
 * DAO of the diagnostics results (RunDiagnostics); the newest row of a network is read through
 * PingTestQueryCallable type 15.
 */
public final class RunDiagnosticsQuery extends TableDao {
    public RunDiagnosticsQuery(RoomDatabase database, int variant) {
        // The id is bound at index 1, and these columns follow it at 2 to 6 in this order.
        super(database, "RunDiagnostics", 14, "time", "download", "upload", "star", "wifiName");
    }

    @Override
    protected void bindRow(SqlStatement statement, Object row) {
        RunDiagnosticsModel model = (RunDiagnosticsModel) row;
        // Indexes are 1-based and must keep the column order given to super.
        statement.bindLong(1, model.getId());
        statement.bindLong(2, model.getTime());
        bindText(statement, 3, model.getDownload());
        bindText(statement, 4, model.getUpload());
        statement.bindLong(5, model.getStar());
        bindText(statement, 6, model.getWifiName());
    }

    public void insert(RunDiagnosticsModel model) {
        insertRow(model);
    }
}
