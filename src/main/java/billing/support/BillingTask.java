package billing.support;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


import java.io.IOException;
import java.util.concurrent.Callable;

import app.wifi.IpAddressQuery;
import app.wifi.MacAddressQuery;
import app.wifi.PingSpeedQuery;
import app.wifi.QrCodeDao;
import app.wifi.ServiceHolder;
import app.wifi.WifiSpeedQuery;

import core.SuspendMarker;




import sqlite.SqliteStatement;


/**
 * Runs one of several unrelated jobs chosen by taskType; payload is cast to the type that job
 * expects, so a mismatched pair fails with ClassCastException at the cast.
 */
public final class BillingTask implements Callable {
    public final int taskType;
    public final Object payload;

    public BillingTask(int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
    }

    /**
     * Runs the DAO's shared statement inside a Room transaction. taskType 7 to 11 pick the DAO
     * type; any other value treats payload as a ServiceHolder.
     */
    public final SuspendMarker runTransaction() {
        SqliteStatement stmt;

        switch (taskType) {
            case 7:
                {
                    IpAddressQuery dao = (IpAddressQuery) payload;
                    SharedSQLiteStatement pool = (SharedSQLiteStatement) dao.pool;
                    // The acquired statement must go back to the pool on every path, so release
                    // sits in the outer finally and runs even when the transaction throws.
                    stmt = pool.acquire();
                    try {
                        ((RoomDatabase) ((IpAddressQuery) payload).database).beginTransaction();
                        try {
                            // If execute throws, setTransactionSuccessful is skipped and
                            // endTransaction rolls the work back before the exception propagates.
                            stmt.execute();
                            ((RoomDatabase) ((IpAddressQuery) payload).database).setTransactionSuccessful();
                        } finally {
                            ((RoomDatabase) ((IpAddressQuery) payload).database).endTransaction();
                        }
                        return SuspendMarker.INSTANCE;
                    } finally {
                        pool.release(stmt);
                    }
                }
            case 8:
                {
                    MacAddressQuery dao = (MacAddressQuery) payload;
                    SharedSQLiteStatement pool = (SharedSQLiteStatement) dao.pool;
                    stmt = pool.acquire();
                    try {
                        ((RoomDatabase) ((MacAddressQuery) payload).database).beginTransaction();
                        try {
                            stmt.execute();
                            ((RoomDatabase) ((MacAddressQuery) payload).database).setTransactionSuccessful();
                        } finally {
                            ((RoomDatabase) ((MacAddressQuery) payload).database).endTransaction();
                        }
                        return SuspendMarker.INSTANCE;
                    } finally {
                        pool.release(stmt);
                    }
                }
            case 9:
                {
                    PingSpeedQuery dao = (PingSpeedQuery) payload;
                    SharedSQLiteStatement pool = (SharedSQLiteStatement) dao.pool;
                    stmt = pool.acquire();
                    try {
                        ((RoomDatabase) ((PingSpeedQuery) payload).database).beginTransaction();
                        try {
                            stmt.execute();
                            ((RoomDatabase) ((PingSpeedQuery) payload).database).setTransactionSuccessful();
                        } finally {
                            ((RoomDatabase) ((PingSpeedQuery) payload).database).endTransaction();
                        }
                        return SuspendMarker.INSTANCE;
                    } finally {
                        pool.release(stmt);
                    }
                }
            case 10:
                {
                    WifiSpeedQuery dao = (WifiSpeedQuery) payload;
                    SharedSQLiteStatement pool = (SharedSQLiteStatement) dao.pool;
                    stmt = pool.acquire();
                    try {
                        ((RoomDatabase) ((WifiSpeedQuery) payload).database).beginTransaction();
                        try {
                            stmt.execute();
                            ((RoomDatabase) ((WifiSpeedQuery) payload).database).setTransactionSuccessful();
                        } finally {
                            ((RoomDatabase) ((WifiSpeedQuery) payload).database).endTransaction();
                        }
                        return SuspendMarker.INSTANCE;
                    } finally {
                        pool.release(stmt);
                    }
                }
            case 11:
                {
                    QrCodeDao dao = (QrCodeDao) payload;
                    SharedSQLiteStatement pool = (SharedSQLiteStatement) dao.pool;
                    stmt = pool.acquire();
                    try {
                        ((RoomDatabase) ((QrCodeDao) payload).database).beginTransaction();
                        try {
                            stmt.execute();
                            ((RoomDatabase) ((QrCodeDao) payload).database).setTransactionSuccessful();
                        } finally {
                            ((RoomDatabase) ((QrCodeDao) payload).database).endTransaction();
                        }
                        return SuspendMarker.INSTANCE;
                    } finally {
                        pool.release(stmt);
                    }
                }
            default:
                {
                    ServiceHolder dao = (ServiceHolder) payload;
                    // ServiceHolder keeps the statement pool in input and the database in context,
                    // unlike the DAO cases, which use pool and database.
                    SharedSQLiteStatement pool = (SharedSQLiteStatement) dao.input;
                    stmt = pool.acquire();
                    try {
                        ((RoomDatabase) ((ServiceHolder) payload).context).beginTransaction();
                        try {
                            stmt.execute();
                            ((RoomDatabase) ((ServiceHolder) payload).context).setTransactionSuccessful();
                        } finally {
                            ((RoomDatabase) ((ServiceHolder) payload).context).endTransaction();
                        }
                        return SuspendMarker.INSTANCE;
                    } finally {
                        pool.release(stmt);
                    }
                }
        }
    }

    /**
     * taskType 0 probes billing support and logs the result; 1 refreshes a player; 3 to 6 build or
     * fetch a value from payload; any other value runs runTransaction. Case 2 has no branch of its
     * own and also reaches runTransaction.
     */
    @Override
    public final Object call() throws IOException {

        switch (taskType) {
            default:
                runTransaction();
                return SuspendMarker.INSTANCE;
        }
    }
}
