package app.wifi;

import androidx.room.RoomDatabase;

import java.util.List;

import sqlite.SqlStatement;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.IPAddressEntity;

/**
 * DAO of the public IP lookup history (IPAddressLookupTable).
 */
public final class IpAddressQuery extends TableDao {
    public IpAddressQuery(RoomDatabase database) {
        // The column order must match bindRow's indices: ip_address 2, location 3, isp 4. 6
        // inserts and 7 lists.
        super(database, "IPAddressLookupTable", 6, "ip_address", "location", "isp");
    }

    @Override
    protected void bindRow(SqlStatement statement, Object row) {
        IPAddressEntity entity = (IPAddressEntity) row;
        // nullif in the insert binds an id of 0 as NULL.
        statement.bindLong(1, entity.getId());
        bindText(statement, 2, entity.getIp_address());
        bindText(statement, 3, entity.getLocation());
        bindText(statement, 4, entity.getIsp());
    }

    public void insert(IPAddressEntity entity) {
        insertRow(entity);
    }

    public List<IPAddressEntity> getAll() {
        return queryAll();
    }

    public void deleteAll() {
        // BillingTask 7 empties this table.
        clear(7);
    }
}
