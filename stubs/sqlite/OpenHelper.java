package sqlite;

/** Stand-in: SupportSQLiteOpenHelper under the other name the SDK's Room code uses. */
public interface OpenHelper extends sqlitedb.SupportSQLiteOpenHelper {
    @Override
    SqlDatabase getWritableDatabase();
}
