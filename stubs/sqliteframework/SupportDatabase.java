package sqliteframework;

/** Stand-in: the database type Room keeps once open (SupportSQLiteDatabase under another name). */
public interface SupportDatabase extends sqlitedb.SupportSQLiteDatabase {
}
