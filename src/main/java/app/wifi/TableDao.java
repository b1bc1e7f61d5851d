package app.wifi;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;

import app.data.PingTestQueryCallable;
import billing.support.BillingTask;
import sqlite.SqlStatement;

/**
 * Room DAO of one table: inserts and lists go through PingTestQueryCallable (insertType and the
 * odd type after it), clearing through BillingTask, and one row is deleted by its id.
 */
public abstract class TableDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter adapter;
    public final SharedSQLiteStatement pool;
    private final SharedSQLiteStatement deleteById;
    private final String table;
    private final int insertType;

    protected TableDao(RoomDatabase database, String table, int insertType, String... columns) {
        this.database = database;
        this.table = table;
        this.insertType = insertType;
        // For columns a and b this gives `id`,`a`,`b`.
        String names = "`id`,`" + String.join("`,`", columns) + "`";
        // One placeholder for the id and one per column. For three columns: nullif(?, 0),?,?,?.
        // nullif binds an id of 0 as NULL.
        String values = "nullif(?, 0)" + ",?".repeat(columns.length);
        this.adapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // Under OR ABORT, a constraint failure such as a duplicate id throws and undoes
                // this statement's changes.
                return "INSERT OR ABORT INTO `" + table + "` (" + names + ") VALUES (" + values + ")";
            }

            @Override
            public void bind(SqlStatement statement, Object entity) {
                bindRow(statement, entity);
            }
        };
        this.pool = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so this empties the whole table.
                return "DELETE FROM " + table;
            }
        };
        this.deleteById = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM " + table + " WHERE id = ?";
            }
        };
    }

    /** Binds the row's id at 1, then its columns in the order given to the constructor. */
    protected abstract void bindRow(SqlStatement statement, Object row);

    /**
     * Null strings are bound as SQL NULL.
     */
    protected static void bindText(SqlStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    protected final void insertRow(Object row) {
        new PingTestQueryCallable(this, row, insertType).call();
    }

    protected final ArrayList queryAll() {
        // The list type is always insertType + 1, so each subclass's insert type fixes its list
        // type too.
        return (ArrayList) new PingTestQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM " + table, 0), insertType + 1).call();
    }

    protected final void clear(int billingTaskType) {
        new BillingTask(billingTaskType, this).runTransaction();
    }

    public final void delete(int id) {
        deleteRow(database, deleteById, id);
    }

    /** Runs a "DELETE ... WHERE id = ?" statement for one id in a transaction. */
    public static void deleteRow(RoomDatabase database, SharedSQLiteStatement deleteById, int id) {
        // The shared statement is released in the outer finally, even when binding or the delete
        // throws.
        SqlStatement statement = deleteById.acquire();
        try {
            statement.bindLong(1, id);
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the delete back.
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteById.release(statement);
        }
    }
}
