/*
 * Runs one of several unrelated jobs on a payload, with the job chosen by taskType. Type 0 probes
 * the connected billing service for the highest "subs" and "inapp" versions it accepts. It then
 * records the results and the connection state on the client, logs success or failure, and calls
 * onSetupFinished. Types 1, 3, 4, 5 and 6 each cast the payload and return one derived object or
 * null. Every other type falls through to runTransaction, which runs the payload's pooled SQL
 * statement inside a Room transaction; the payload's class must match the type, or the cast throws
 * ClassCastException.
 */
package billing.support;


import android.net.Uri;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


import com.google.android.gms.internal.ads.wb;
import com.google.android.gms.internal.ads.xb;
import com.google.android.gms.internal.measurement.e6_2;
import com.google.android.gms.internal.play_billing.h3_2;
import com.google.android.gms.internal.play_billing.i0_2;
import com.google.android.gms.internal.play_billing.i2_2;
import com.google.android.gms.internal.play_billing.o2_2;
import com.google.android.gms.internal.play_billing.q_2;

import java.io.IOException;
import java.util.concurrent.Callable;

import app.dispatch.DispatchHelper;
import app.measurement.tasks.TaskConfig;
import app.wifi.IpAddressQuery;
import app.wifi.MacAddressQuery;
import app.wifi.PingSpeedQuery;
import app.wifi.QrCodeDao;
import app.wifi.ServiceHolder;
import app.wifi.WifiSpeedQuery;

import core.SuspendMarker;
import host.AppHost;
import host.RequestParams;
import player.PlayerHolder;
import signals.ViewSignalSource;
import util.IdHolder;
import util.ScreenStateHolder;




import sqlite.SqliteStatement;


public final class BillingTask implements Callable {
    /**
     * Selects the branch in call(). For 7 to 11 and any other unlisted value, it also selects the
     * branch in runTransaction().
     */
    public final int taskType;
    /**
     * Cast to a different class in each branch, so it must match taskType.
     */
    public final Object payload;

    public BillingTask(int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
    }

    /**
     * Executes the payload's shared statement once in its own transaction and returns
     * SuspendMarker.INSTANCE. Cases 7 to 11 read the pool and database fields of a DAO, and every
     * other type reads a ServiceHolder.
     */
    public final SuspendMarker runTransaction() {
        SqliteStatement stmt;

        switch (taskType) {
            case 7:
                {
                    IpAddressQuery dao = (IpAddressQuery) payload;
                    SharedSQLiteStatement pool = (SharedSQLiteStatement) dao.pool;
                    // Acquired before the try, so the outer finally hands the statement back to
                    // the pool whether execute succeeds or throws.
                    stmt = pool.acquire();
                    try {
                        ((RoomDatabase) ((IpAddressQuery) payload).database).beginTransaction();
                        try {
                            // If execute throws, setTransactionSuccessful is skipped.
                            // endTransaction in the finally then closes the transaction unmarked,
                            // so Room rolls it back.
                            stmt.execute();
                            ((RoomDatabase) ((IpAddressQuery) payload).database).setTransactionSuccessful();
                        } finally {
                            ((RoomDatabase) ((IpAddressQuery) payload).database).endTransaction();
                        }
                        // The outer finally still runs after this return and releases the
                        // statement.
                        return SuspendMarker.INSTANCE;
                    } finally {
                        pool.release(stmt);
                    }
                }
            // Same acquire, transaction and release sequence as case 7, using the MacAddressQuery
            // payload's pool and database.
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
            // Same sequence as case 7, using the PingSpeedQuery payload's pool and database.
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
            // Same sequence as case 7, using the WifiSpeedQuery payload's pool and database.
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
            // Same sequence as case 7, using the QrCodeDao payload's pool and database.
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
            // Reached for any taskType other than 7 to 11, including 2, which call() also routes
            // here.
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
     * Returns null for types 0 and 1 and the derived object for 3 to 6. For every other type it
     * runs runTransaction and returns SuspendMarker.INSTANCE.
     */
    @Override
    public final Object call() throws IOException {
        // In case 0, code is the result code placed in the failure log, and logEvent is the value
        // onSetupFinished receives.
        int code;
        LogEvent logEvent;

        switch (taskType) {
            case 0:
                ConnectionHolder connectionHolder = (ConnectionHolder) payload;
                // Waits until no other thread holds the lock.
                synchronized (connectionHolder.lock) {
                }

                Bundle extras = null;
                if (!TextUtils.isEmpty(null)) {
                    extras = DispatchHelper.bundleOf("accountName", null);
                }

                // Starts at 3, so if the service throws before any reply is read, the result stays
                // non-zero and the failure branch below is taken.
                int responseCode = 3;
                String debugMessage = null;

                try {
                    String packageName = connectionHolder.client.context.getPackageName();
                    // Versions are tried from 22 downward and the first one answered with 0 wins.
                    // For example, if 22 to 19 answer non-zero and 18 answers 0, subsVersion ends
                    // at 18 after five calls.
                    int subsVersion = 22;
                    for (; subsVersion >= 3; subsVersion--) {
                        if (extras == null) {
                            // The request parcel is written as the version, the package name and
                            // "subs", in that order. X(data, 1) returns a reply whose first int is
                            // taken as the response code, and the reply is recycled once read.
                            h3_2 service = (h3_2) connectionHolder.client.service;
                            Parcel data = service.W();
                            data.writeInt(subsVersion);
                            data.writeString(packageName);
                            data.writeString("subs");
                            Parcel reply = service.X(data, 1);
                            responseCode = reply.readInt();
                            reply.recycle();
                        } else {
                            // Used when extras were built. The version, package name, type and
                            // extras go to R, whose int result is the response code.
                            responseCode = ((h3_2) connectionHolder.client.service)
                                    .R(subsVersion, packageName, "subs", extras);
                        }
                        if (responseCode == 0) {
                            q_2.d("BillingClient", "highestLevelSupportedForSubs: " + subsVersion);
                            break;
                        }
                    }
                    // When no version answered 0, the loop exits with subsVersion at 2, so it is
                    // set to 0 to mean unsupported.
                    if (subsVersion < 3) {
                        subsVersion = 0;
                    }

                    // Set before the in-app probe, so it reflects only the "subs" result.
                    connectionHolder.client.subscriptionsSupported = subsVersion >= 3;

                    // code is 9 when subscriptions are unsupported and 1 otherwise. Either value
                    // can be replaced by 36 below or by the catch block, and code is reported only
                    // if the overall result fails.
                    if (subsVersion < 3) {
                        q_2.d("BillingClient", "In-app billing API does not support subscription on this device.");
                        code = 9;
                    } else {
                        code = 1;
                    }

                    // Same descending probe for "inapp". highestInAppLevel is written only when a
                    // version answers 0, so if none does it keeps its earlier value. The
                    // responseCode left by this loop, not the "subs" one, decides the connection
                    // state below.
                    for (int j = 22; j >= 3; j--) {
                        if (extras == null) {
                            h3_2 service = (h3_2) connectionHolder.client.service;
                            Parcel data = service.W();
                            data.writeInt(j);
                            data.writeString(packageName);
                            data.writeString("inapp");
                            Parcel reply = service.X(data, 1);
                            responseCode = reply.readInt();
                            reply.recycle();
                        } else {
                            responseCode = ((h3_2) connectionHolder.client.service)
                                    .R(j, packageName, "inapp", extras);
                        }
                        if (responseCode == 0) {
                            connectionHolder.client.highestInAppLevel = j;
                            q_2.d("BillingClient", "mHighestLevelSupportedForInApp: " + j);
                            break;
                        }
                    }

                    // Each flag is true when the in-app level reaches its threshold. For example,
                    // level 17 sets the level17 through level6 flags true and the level19 and
                    // level21 flags false.
                    connectionHolder.client.level21Supported = connectionHolder.client.highestInAppLevel >= 21;
                    connectionHolder.client.level19Supported = connectionHolder.client.highestInAppLevel >= 19;
                    connectionHolder.client.level17Supported = connectionHolder.client.highestInAppLevel >= 17;
                    connectionHolder.client.level16Supported = connectionHolder.client.highestInAppLevel >= 16;
                    connectionHolder.client.level15Supported = connectionHolder.client.highestInAppLevel >= 15;
                    connectionHolder.client.level14Supported = connectionHolder.client.highestInAppLevel >= 14;
                    connectionHolder.client.level10Supported = connectionHolder.client.highestInAppLevel >= 10;
                    connectionHolder.client.level9Supported = connectionHolder.client.highestInAppLevel >= 9;
                    connectionHolder.client.level6Supported = connectionHolder.client.highestInAppLevel >= 6;

                    // 36 replaces the subscription code whenever in-app support is below version
                    // 3.
                    if (connectionHolder.client.highestInAppLevel < 3) {
                        q_2.e("BillingClient", "In-app billing API version 3 is not supported on this device.");
                        code = 36;
                    }

                    // Zero marks the client connected with state 2 and passes the level-21 flag to
                    // the listener. Anything else resets the state to 0 and drops the service
                    // reference.
                    if (responseCode == 0) {
                        connectionHolder.client.connectionState = 2;
                        if (connectionHolder.client.stateListener != null) {
                            connectionHolder.client.stateListener.onSetupComplete(connectionHolder.client.level21Supported);
                        }
                    } else {
                        connectionHolder.client.connectionState = 0;
                        connectionHolder.client.service = null;
                    }

                } catch (Exception e) {
                    q_2.f("BillingClient", "Exception while checking if billing is supported; try to reconnect", e);
                    // DeadObjectException is tested before RemoteException because it extends it.
                    // In the other order it would be reported as 100 instead of 101.
                    if (e instanceof DeadObjectException) {
                        code = 101;
                    } else if (e instanceof RemoteException) {
                        code = 100;
                    } else if (e instanceof SecurityException) {
                        code = 102;
                    } else {
                        code = 42;
                    }

                    // Only unexpected exceptions get a debug message: the simple class name, ": ",
                    // and the message (a null message becomes empty). The text is then cut to its
                    // first 70 characters, so a 90-character text keeps 70.
                    if (code == 42) {
                        String name = e.getClass().getSimpleName();
                        String message = e.getMessage();
                        if (message == null) message = "";
                        debugMessage = DispatchHelper.concat(name, ": ", message);
                        if (debugMessage.length() > 70) {
                            debugMessage = debugMessage.substring(0, 70);
                        }
                    }

                    // Mirrors the non-zero branch above, so an exception anywhere in the probe
                    // leaves the client disconnected.
                    connectionHolder.client.connectionState = 0;
                    connectionHolder.client.service = null;
                }

                // On success only a small record with event type 6 is logged. On failure a fuller
                // record carrying the result code and any debug message is built.
                if (responseCode == 0) {
                    connectionHolder.client.logApiSuccess(LoggingPayloads.buildCodeLog(6));
                    logEvent = LogEvents.successEvent;
                } else {
                    LogEvent failureEvent = LogEvents.failureEvent;
                    // Reading the field makes sure LoggingPayloads is initialized.
                    int unusedDefaultCode = LoggingPayloads.defaultCode;
                    i2_2 failureLog;
                    try {
                        // Built inline like LoggingPayloads.buildEventLog, but it takes the result
                        // from code and adds debugMessage when present. Each field set is preceded
                        // by d() on the builder that owns the field.
                        i0_2 payloadBuilder = o2_2.r();
                        int eventCode = failureEvent.code;
                        payloadBuilder.d();
                        o2_2.n((o2_2) payloadBuilder.b, eventCode);
                        String eventName = failureEvent.name;
                        payloadBuilder.d();
                        o2_2.o((o2_2) payloadBuilder.b, eventName);
                        payloadBuilder.d();
                        o2_2.q((o2_2) payloadBuilder.b, code);
                        if (debugMessage != null) {
                            payloadBuilder.d();
                            o2_2.p((o2_2) payloadBuilder.b, debugMessage);
                        }
                        i0_2 logBuilder = i2_2.q();
                        logBuilder.d();
                        i2_2.o((i2_2) logBuilder.b, (o2_2) payloadBuilder.b());
                        logBuilder.d();
                        i2_2.p((i2_2) logBuilder.b, 6);
                        failureLog = (i2_2) logBuilder.b();
                    } catch (Exception e) {
                        q_2.f("BillingLogger", "Unable to create logging payload", e);
                        failureLog = null;
                    }
                    // Called even when failureLog is null.
                    connectionHolder.client.logApiFailure(failureLog);
                    logEvent = LogEvents.failureEvent;
                }

                // Runs on both paths, after the client's state and log have been updated.
                connectionHolder.onSetupFinished(logEvent);

                return null;
            case 1:
                // Holding the PlayerHolder's monitor makes refresh, the ready check and the reset
                // one step relative to other code that locks the same object. Nothing happens when
                // source is null.
                synchronized ((PlayerHolder) payload) {
                    if (((PlayerHolder) payload).source != null) {
                        ((PlayerHolder) payload).refresh();
                        if (((PlayerHolder) payload).isReady()) {
                            ((PlayerHolder) payload).reset();
                            ((PlayerHolder) payload).counter = 0;
                        }
                    }
                }
                return null;

            case 3:
                ScreenStateHolder stateHolder = IdHolder.stateHolder;
                IdHolder idHolder = AppHost.instance.idHolder;
                return IdHolder.fromUri((Uri) payload);

            case 4:
                RequestParams params = (RequestParams) payload;
                String adUnitId = params.info.adUnitId;

                // The static wb.t call with the context and false comes before the wb instance
                // built from the context and the ad unit id. That instance, wrapped in xb, is the
                // result.
                wb.t(params.context, false);
                wb dbConnector = new wb(params.context, adUnitId, false);
                return new xb(dbConnector);

            case 5:
                return ((ViewSignalSource) payload).getViewSignals();

            case 6:
                return new e6_2(((TaskConfig) payload).data);
            // Reached by type 2 and by any type from 7 up or below 0. runTransaction then picks
            // its case by the same taskType.
            default:
                runTransaction();
                return SuspendMarker.INSTANCE;
        }
    }
}
