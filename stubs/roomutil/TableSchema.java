package roomutil;

import java.util.Map;
import java.util.Set;

import sqlitedb.SupportSQLiteDatabase;

/** Stand-in: Room's TableInfo under the other name the SDK's Room code uses. */
public class TableSchema extends TableInfo {
    public TableSchema(String name, Map columns, Set foreignKeys, Set indices) {
        super(name, columns, foreignKeys, indices);
    }

    public static TableSchema read(SupportSQLiteDatabase db, String tableName) {
        TableInfo info = TableInfo.read(db, tableName);
        return new TableSchema(info.name, info.columns, info.foreignKeys, info.indices);
    }
}
