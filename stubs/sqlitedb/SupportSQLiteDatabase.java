package sqlitedb;

import android.database.Cursor;

import sqlite.SqlStatement;

/** Stand-in for AndroidX SupportSQLiteDatabase (name as the code uses it): an open SQLite database. */
public interface SupportSQLiteDatabase {
    void execSQL(String sql);

    Cursor query(String sql);

    Cursor query(String sql, Object[] args);

    SqlStatement compileStatement(String sql);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();
}
