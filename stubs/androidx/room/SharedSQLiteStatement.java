package androidx.room;

import sqlite.SqlStatement;
import sqlite.SqliteStatement;

/** Stand-in for Room's SharedSQLiteStatement: one compiled statement reused while it is not in use. */
public abstract class SharedSQLiteStatement {
    private final RoomDatabase database;
    private SqlStatement statement;
    private boolean inUse;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    /**
     * No main-thread check here, unlike Room's acquire, which asserts one.
     */
    public synchronized SqlStatement acquire() {
        if (inUse) {
            return database.getOpenHelper().getWritableDatabase().compileStatement(createQuery());
        }
        inUse = true;
        if (statement == null) {
            statement = database.getOpenHelper().getWritableDatabase().compileStatement(createQuery());
        }
        return statement;
    }

    public synchronized void release(SqliteStatement released) {
        if (released == statement) {
            inUse = false;
        }
    }
}
