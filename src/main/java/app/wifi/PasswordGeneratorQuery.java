package app.wifi;

import androidx.room.RoomDatabase;

import java.util.List;

import sqlite.SqlStatement;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PasswordGeneratorModel;

/**
 * DAO of the generated passwords (PasswordGenerator).
 */
public final class PasswordGeneratorQuery extends TableDao {
    public PasswordGeneratorQuery(RoomDatabase database) {
        // 10 inserts and 11 lists through PingTestQueryCallable. The column order must match
        // bindRow's indices 2 to 4.
        super(database, "PasswordGenerator", 10, "date", "time", "password");
    }

    @Override
    protected void bindRow(SqlStatement statement, Object row) {
        PasswordGeneratorModel model = (PasswordGeneratorModel) row;
        // An id of 0 is stored as NULL through nullif, and null text fields are stored as NULL.
        statement.bindLong(1, model.getId());
        bindText(statement, 2, model.getDate());
        bindText(statement, 3, model.getTime());
        bindText(statement, 4, model.getPassword());
    }

    public void addData(PasswordGeneratorModel model) {
        insertRow(model);
    }

    public List<PasswordGeneratorModel> getAll() {
        return queryAll();
    }
}
