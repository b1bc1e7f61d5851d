package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import clock.TimeSource;
import transport.PayloadEncoding;

/** Stand-in for datatransport's SQLiteEventStore, plain: its database, clock and max event age; functions run in a transaction. */
public class LocalEventStore implements EventStorage, MetricsStorage {
    public static final PayloadEncoding defaultEncoding = new PayloadEncoding("proto");
    public final SQLiteDatabase database;
    public final TimeSource clock;
    public final Config config = new Config();

    public static final class Config {
        public long maxAgeMillis = 7L * 24 * 60 * 60 * 1000;
    }

    public LocalEventStore(SQLiteDatabase database, TimeSource clock) {
        this.database = database;
        this.clock = clock;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public Object inTransaction(StoreFunction function) {
        database.beginTransaction();
        try {
            Object result = function.apply(database);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    public static Object withCursor(Cursor cursor, StoreFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
