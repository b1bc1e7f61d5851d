/*
 * Holds four objects whose meaning depends on the constructor: a Room database with its
 * Wifi_Interference insert adapter and two delete statements, four empty collections, or four
 * caller-supplied services. Only the database constructor suits the methods, which cast context
 * and owner to Room types.
 */
package app.wifi;

import android.app.Activity;
import android.util.SparseArray;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.List;

import com.google.android.gms.internal.ads.v1_2;
import com.google.android.gms.internal.measurement.i5_2;

import app.data.PingTestQueryCallable;
import billing.support.BillingTask;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiInterferenceModel;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

public final class ServiceHolder {
    public final Object context;
    public final Object buffer;
    public final Object input;
    public final Object owner;

    public ServiceHolder(RoomDatabase global) {
        super();
        this.context = global;
        this.buffer = new WifiInterferenceInsertionAdapter(this, global, 14);
        // Variant 0 deletes every row and variant 1 deletes by id.
        this.input =  new WifiInterferenceDeleteQuery(global,0);
        this.owner = new WifiInterferenceDeleteQuery(global,1);
    }

    public ServiceHolder() {
        this.context = new ArrayMap();
        this.buffer = new SparseArray();
        this.input = new LongSparseArray();
        this.owner = new ArrayMap();
    }

    public ServiceHolder(i5_2 logger, Activity appActivity, v1_2 loginFlowController, m8.b_2 authFactory)
    {
        context = logger;
        buffer = appActivity;
        input = loginFlowController;
        owner = authFactory;
    }

    public final void insert(WifiInterferenceModel model) {
        new PingTestQueryCallable(this, model, 20).call();
    }

    public final List<WifiInterferenceModel> getInterferenceData() {
        // The query takes no bind arguments, hence the 0 count, and returns every stored row.
        return new PingTestQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM Wifi_Interference", 0), 21).queryEntities();
    }

    public final void delete(int id) {
        // owner is the variant 1 statement, so only the row whose id equals the argument is
        // removed.
        TableDao.deleteRow((RoomDatabase) context, (SharedSQLiteStatement) owner, id);
    }

    public final void deleteAll() {
        new BillingTask(12, this).runTransaction();
    }
}
