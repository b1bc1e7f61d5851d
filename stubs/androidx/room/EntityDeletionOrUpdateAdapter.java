package androidx.room;

import sqlite.SqlStatement;

/** Stand-in for Room's EntityDeletionOrUpdateAdapter: binds each entity into its DELETE/UPDATE statement and runs it. */
public abstract class EntityDeletionOrUpdateAdapter extends SharedSQLiteStatement {
    public EntityDeletionOrUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(SqlStatement statement, Object entity);

    public final int handleMultiple(Object[] entities) {
        SqlStatement statement = acquire();
        try {
            int total = 0;
            for (Object entity : entities) {
                bind(statement, entity);
                total += statement.executeUpdateDelete();
            }
            return total;
        } finally {
            release(statement);
        }
    }
}
