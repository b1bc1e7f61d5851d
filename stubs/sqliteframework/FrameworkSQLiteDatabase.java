package sqliteframework;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;

import sqlite.SqlStatement;

/** Stand-in for AndroidX FrameworkSQLiteDatabase: the support database over Android's SQLiteDatabase. */
public class FrameworkSQLiteDatabase implements sqlite.SqlDatabase {
    private final SQLiteDatabase database;

    public FrameworkSQLiteDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    @Override
    public Cursor query(String sql) {
        return query(sql, new Object[0]);
    }

    @Override
    public Cursor query(String sql, Object[] args) {
        return database.rawQueryWithFactory((db, driver, table, query) -> {
            bind(query, args);
            return new android.database.sqlite.SQLiteCursor(driver, table, query);
        }, sql, null, null);
    }

    /** Binds each argument by its type, as Room does (null, integral, floating, text, blob). */
    static void bind(SQLiteProgram program, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                program.bindNull(i + 1);
            } else if (arg instanceof byte[]) {
                program.bindBlob(i + 1, (byte[]) arg);
            } else if (arg instanceof Float || arg instanceof Double) {
                program.bindDouble(i + 1, ((Number) arg).doubleValue());
            } else if (arg instanceof Number) {
                program.bindLong(i + 1, ((Number) arg).longValue());
            } else if (arg instanceof Boolean) {
                program.bindLong(i + 1, (Boolean) arg ? 1 : 0);
            } else {
                // Numbers other than the boxed primitives become longs above, and other types text
                // here; AndroidX's SimpleSQLiteQuery throws IllegalArgumentException for both.
                program.bindString(i + 1, arg.toString());
            }
        }
    }

    @Override
    public SqlStatement compileStatement(String sql) {
        return new SqlStatement(database.compileStatement(sql));
    }

    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public boolean inTransaction() {
        return database.inTransaction();
    }
}
