package sqlitedb;

/** Stand-in for AndroidX SupportSQLiteOpenHelper (name as the code uses it). */
public interface SupportSQLiteOpenHelper {
    SupportSQLiteDatabase getWritableDatabase();
}
