package sqlite;

/** Stand-in: SupportSQLiteDatabase under the other name the SDK's Room code uses. */
public interface SqlDatabase extends sqliteframework.SupportDatabase {
}
