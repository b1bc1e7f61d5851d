/*
 * Keeps one lazily built database for the whole process and exposes the backup and MLS data access
 * objects. getInstance uses double-checked locking, so concurrent first calls build it only once
 * and later calls reuse it. The builder opens the file named BradaNiaSDK_DB, does not require
 * migrations, allows destructive migration on downgrade, sets up cross-instance invalidation and
 * permits main-thread queries.
 */
package com.bradania.android.sdk.Room;

import android.content.Context;
import android.content.Intent;

import androidx.room.MultiInstanceInvalidationService;
import androidx.room.RoomDatabase;

import roombuilder.RoomBuilders;

public abstract class AppDatabase extends RoomDatabase {

    public abstract MlsDataDao mlsDataDao();
    public abstract BackupDataDao backupDataDao();

    /**
     * Volatile, so a thread that passes the unlocked null check sees a fully built database rather
     * than a partly published one.
     */
    private static volatile AppDatabase INSTANCE;

    public static AppDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = buildDatabase(context);
                }
            }
        }
        return INSTANCE;
    }

    private static AppDatabase buildDatabase(Context context) {
        RoomDatabase.Builder builder = RoomBuilders.databaseBuilder(context, AppDatabase.class, "BradaNiaSDK_DB");
        builder.requireMigration = false;
        builder.allowDestructiveMigrationOnDowngrade = true;
        // multi-instance invalidation only applies to a named database
        builder.multiInstanceInvalidationIntent = builder.name != null
                ? new Intent(builder.context, MultiInstanceInvalidationService.class) : null;
        builder.allowMainThreadQueries = true;
        return (AppDatabase) builder.build();
    }
}
