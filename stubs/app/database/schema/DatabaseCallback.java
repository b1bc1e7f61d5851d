package app.database.schema;

import sqlitedb.SupportSQLiteDatabase;

/** Stand-in for Room's RoomDatabase.Callback (name as the code uses it): nothing to do on open. */
public class DatabaseCallback {
    public static void onOpen(SupportSQLiteDatabase db) {
    }

    public static void handleOpen(SupportSQLiteDatabase db) {
        onOpen(db);
    }
}
