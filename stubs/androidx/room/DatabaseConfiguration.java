package androidx.room;

import android.content.Context;

import java.util.List;

import sqlitedb.FrameworkSQLiteOpenHelper;
import sqlitedb.SupportSQLiteOpenHelper;

/** Stand-in for Room's DatabaseConfiguration: what the builder hands to the generated database. */
public class DatabaseConfiguration {
    public final Context context;
    public final String name;
    public final OpenHelperFactory sqliteOpenHelperFactory = new OpenHelperFactory();
    public final List callbacks;
    public final boolean allowMainThreadQueries;
    public final boolean requireMigration;

    public DatabaseConfiguration(Context context, String name, List callbacks, boolean allowMainThreadQueries, boolean requireMigration) {
        this.context = context;
        this.name = name;
        this.callbacks = callbacks;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.requireMigration = requireMigration;
    }

    /** Makes the open helper; the framework one is used as it is. */
    public static class OpenHelperFactory {
        public SupportSQLiteOpenHelper create(FrameworkSQLiteOpenHelper helper) {
            return helper;
        }

        public sqliteframework.FrameworkOpenHelper create(sqlite.OpenHelperConfig config) {
            return new sqliteframework.FrameworkOpenHelper(config);
        }
    }
}
