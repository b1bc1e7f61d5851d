package app.wifi;

import androidx.room.RoomDatabase;

import java.util.List;

import sqlite.SqlStatement;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.MacAddressEntity;

/**
 * DAO of the MAC vendor lookup history (MacAddressLookupTable).
 */
public final class MacAddressQuery extends TableDao {
    public MacAddressQuery(RoomDatabase database) {
        // 8 inserts and 9 lists. The columns are bound at 2 to 4 in this order.
        super(database, "MacAddressLookupTable", 8, "mac_address", "company_name", "company_address");
    }

    @Override
    protected void bindRow(SqlStatement statement, Object row) {
        MacAddressEntity entity = (MacAddressEntity) row;
        // An id of 0 reaches the table as NULL through nullif.
        statement.bindLong(1, entity.getId());
        bindText(statement, 2, entity.getMac_address());
        bindText(statement, 3, entity.getCompany_name());
        bindText(statement, 4, entity.getCompany_address());
    }

    public void insert(MacAddressEntity entity) {
        insertRow(entity);
    }

    public List<MacAddressEntity> getAll() {
        return queryAll();
    }

    public void deleteAll() {
        // BillingTask 8 empties this table. Its numbering is separate from the insert type 8.
        clear(8);
    }
}
