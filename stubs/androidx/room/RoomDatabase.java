package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sqlitedb.SupportSQLiteDatabase;
import sqlitedb.SupportSQLiteOpenHelper;
import sqliteframework.SupportDatabase;

/** Stand-in for Room's RoomDatabase: owns the open helper and runs transactions and queries on it. */
public abstract class RoomDatabase {
    protected List mCallbacks;
    protected volatile SupportDatabase mDatabase;
    private SupportSQLiteOpenHelper openHelper;
    private boolean allowMainThreadQueries;

    public void init(DatabaseConfiguration configuration) {
        mCallbacks = configuration.callbacks;
        allowMainThreadQueries = configuration.allowMainThreadQueries;
        openHelper = createOpenHelper(configuration);
        createInvalidationTracker();
    }

    protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration);

    protected abstract InvalidationTracker createInvalidationTracker();

    public abstract void clearAllTables();

    public List getAutoMigrations(Map<Class<Object>, Object> autoMigrationSpecs) {
        return new ArrayList();
    }

    public Set getRequiredAutoMigrationSpecs() {
        return java.util.Collections.emptySet();
    }

    public Map getRequiredTypeConverters() {
        return java.util.Collections.emptyMap();
    }

    public SupportSQLiteOpenHelper getOpenHelper() {
        return openHelper;
    }

    public void assertNotMainThread() {
        if (!allowMainThreadQueries && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public void assertNotSuspendingTransaction() {
    }

    public void beginTransaction() {
        assertNotMainThread();
        openHelper.getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        openHelper.getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        openHelper.getWritableDatabase().endTransaction();
    }

    public Cursor query(RoomSQLiteQuery query) {
        assertNotMainThread();
        return openHelper.getWritableDatabase().query(query.sql, query.args);
    }

    public void internalInitInvalidationTracker(SupportSQLiteDatabase database) {
    }

    /** Stand-in for Room's RoomDatabase.Builder: builds the generated "_Impl" class of a database. */
    public static class Builder {
        public final Context context;
        public final Class klass;
        public final String name;
        public boolean requireMigration = true;
        public boolean allowDestructiveMigrationOnDowngrade;
        public boolean allowMainThreadQueries;
        public android.content.Intent multiInstanceInvalidationIntent;

        public Builder(Context context, Class klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public RoomDatabase build() {
            try {
                RoomDatabase database = (RoomDatabase) Class.forName(klass.getName() + "_Impl").getDeclaredConstructor().newInstance();
                // Callbacks are always null here, and allowDestructiveMigrationOnDowngrade and
                // multiInstanceInvalidationIntent are ignored, unlike Room.
                database.init(new DatabaseConfiguration(context, name, null, allowMainThreadQueries, requireMigration));
                return database;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + klass.getName(), e);
            }
        }
    }
}
