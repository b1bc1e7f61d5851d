/*
 * Supplies the concrete database: the open helper that creates, validates and opens the two
 * tables, an invalidation tracker over them, lazily created data access objects, and a wipe of all
 * rows. When the file opens, the delegate creates BackupData, MLSData and the master table that
 * records the schema identity hash. It then compares each table's real shape with the expected
 * columns. On open, it stores the handle and starts invalidation tracking before the callbacks
 * run. Both access objects receive this instance, so their queries and transactions share one
 * connection.
 */
package com.bradania.android.sdk.Room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;

import app.database.schema.DatabaseCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import roommigration.SchemaMigration;

import roomutil.TableColumn;
import roomutil.TableSchema;

import sqlite.OpenHelper;
import sqlite.OpenHelperConfig;
import sqlite.SqlDatabase;

import sqliteframework.FrameworkOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
   private volatile BackupDataDao _backupDataDao;
   private volatile MlsDataDao _mlsDataDao;

   @Override
   public OpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // 4 is the schema version. The two hash strings passed after the delegate are compared with
      // the hash stored in room_master_table when an existing file is opened.
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
         @Override
         public void createAllTables(SqlDatabase database) {
            // AUTOINCREMENT makes SQLite hand out increasing ids that are not reused after
            // deletes. type and data accept NULL, while id and timestamp do not.
            database.execSQL("CREATE TABLE IF NOT EXISTS `BackupData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `type` TEXT, `data` TEXT)");
            // key is the primary key, so the DAO's INSERT OR REPLACE overwrites any row that has
            // the same key.
            database.execSQL("CREATE TABLE IF NOT EXISTS `MLSData` (`key` TEXT NOT NULL, `loc` TEXT, PRIMARY KEY(`key`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Records the identity hash that later opens compare against the hashes given to the
            // open helper; OR REPLACE keeps it to a single row.
            database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c2a18065399a83b24d31fcc5875bf51')");
         }

         @Override
         public void dropAllTables(SqlDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `BackupData`");
            database.execSQL("DROP TABLE IF EXISTS `MLSData`");

            if (AppDatabase_Impl.this.mCallbacks != null) {
               int size = AppDatabase_Impl.this.mCallbacks.size();
               // registered callbacks are only null-checked here
               for (int i = 0; i < size; i++) {
                  ((DatabaseCallback) AppDatabase_Impl.this.mCallbacks.get(i)).getClass();
               }
            }

         }

         @Override
         public void onCreate(SqlDatabase database) {
            if (AppDatabase_Impl.this.mCallbacks != null) {
               int size = AppDatabase_Impl.this.mCallbacks.size();
               for (int i = 0; i < size; i++) {
                  ((DatabaseCallback) AppDatabase_Impl.this.mCallbacks.get(i)).getClass();
                  Intrinsics.checkNotNull(database, "db");
               }
            }

         }

         @Override
         public void onOpen(SqlDatabase database) {
            // The handle is stored and invalidation tracking is set up on it before any callback
            // sees the database.
            AppDatabase_Impl.this.mDatabase = database;
            AppDatabase_Impl.this.internalInitInvalidationTracker(database);

            if (AppDatabase_Impl.this.mCallbacks != null) {
               int size = AppDatabase_Impl.this.mCallbacks.size();
               for (int i = 0; i < size; i++) {
                  ((DatabaseCallback) AppDatabase_Impl.this.mCallbacks.get(i)).getClass();
                  DatabaseCallback.handleOpen(database);
               }
            }

         }

         @Override
         public void onPostMigrate(SqlDatabase database) {
         }

         @Override
         public void onPreMigrate(SqlDatabase database) {
            // Removes any full-text sync triggers before migration steps run.
            DBUtil.dropFtsSyncTriggers(database);
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SqlDatabase database) {
            // Expected BackupData shape. id is the only column with 1 in the first argument, which
            // marks it as the primary key. The last argument is true only for id and timestamp,
            // matching their NOT NULL.
            HashMap columns = new HashMap(4);
            columns.put("id", new TableColumn(1, 1, "id", "INTEGER", (String)null, true));
            columns.put("timestamp", new TableColumn(0, 1, "timestamp", "INTEGER", (String)null, true));
            columns.put("type", new TableColumn(0, 1, "type", "TEXT", (String)null, false));
            columns.put("data", new TableColumn(0, 1, "data", "TEXT", (String)null, false));
            HashSet foreignKeys = new HashSet(0);
            HashSet indices = new HashSet(0);
            TableSchema expected = new TableSchema("BackupData", columns, foreignKeys, indices);
            // Reads the table as it really exists in the file. Any difference in columns, foreign
            // keys or indices fails validation with an expected-versus-found message.
            TableSchema existing = TableSchema.read(database, "BackupData");
            if (!expected.equals(existing)) {
               return new RoomOpenHelper.ValidationResult("BackupData(com.bradania.android.sdk.Room.BackupData).\n Expected:\n" + expected + "\n Found:\n" + existing, false);
            } else {
               // Reached only when BackupData matches, so the first mismatching table is the one
               // reported.
               columns = new HashMap(2);
               columns.put("key", new TableColumn(1, 1, "key", "TEXT", (String)null, true));
               columns.put("loc", new TableColumn(0, 1, "loc", "TEXT", (String)null, false));
               foreignKeys = new HashSet(0);
               indices = new HashSet(0);
               expected = new TableSchema("MLSData", columns, foreignKeys, indices);
               existing = TableSchema.read(database, "MLSData");
               // A null message together with true marks the whole schema as valid.
               return !expected.equals(existing) ? new RoomOpenHelper.ValidationResult("MLSData(com.bradania.android.sdk.Room.MLSData).\n Expected:\n" + expected + "\n Found:\n" + existing, false) : new RoomOpenHelper.ValidationResult((String)null, true);
            }
         }
      }, "4c2a18065399a83b24d31fcc5875bf51", "6bfba9daafa3c9fe7dad37a3c4ddcdb9");
      // The configured factory builds the real SQLite helper for the configured database name,
      // with the RoomOpenHelper above as its callback.
      Context context = configuration.context;
      Intrinsics.checkNotNull(context, "context");
      OpenHelperConfig config = new OpenHelperConfig(context, configuration.name, openHelper, false);
      return configuration.sqliteOpenHelperFactory.create(config);
   }

   @Override
   public InvalidationTracker createInvalidationTracker() {
      // Watches both tables so observers learn of writes to either one. The shadow-table map and
      // the view map are both empty.
      return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "BackupData", "MLSData");
   }

   @Override
   public List<SchemaMigration> getAutoMigrations(Map<Class<Object>, Object> map) {
      // No auto-migrations are defined, so an empty list is returned.
      return Arrays.asList(new SchemaMigration[0]);
   }

   @Override
   public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   @Override
   public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // Maps each DAO type to the converters it needs; both DAOs report empty lists.
      HashMap converters = new HashMap();
      converters.put(BackupDataDao.class, BackupDataDaoImpl.getRequiredConverters());
      converters.put(MlsDataDao.class, MlsDataDaoImpl.getRequiredConverters());
      return converters;
   }

   @Override
   public BackupDataDao backupDataDao() {
      // Double-checked lazy creation. The volatile field lets the common path skip the lock, and
      // locking on this instance ensures only one DAO is built per database.
      if (this._backupDataDao != null) {
         return this._backupDataDao;
      } else {
         synchronized(this) {
            if (this._backupDataDao == null) {
               this._backupDataDao = new BackupDataDaoImpl(this);
            }

            return this._backupDataDao;
         }
      }
   }

   @Override
   public MlsDataDao mlsDataDao() {
      // Same lazy pattern as backupDataDao, and it uses the same lock on this instance.
      if (this._mlsDataDao != null) {
         return this._mlsDataDao;
      } else {
         synchronized(this) {
            if (this._mlsDataDao == null) {
               this._mlsDataDao = new MlsDataDaoImpl(this);
            }

            return this._mlsDataDao;
         }
      }
   }

   @Override
   public void clearAllTables() {
      super.assertNotMainThread();
      SqlDatabase database = ((FrameworkOpenHelper)super.getOpenHelper()).getWritableDatabase();

      try {
         // Both deletes share one transaction, so either both tables are emptied or neither is.
         super.beginTransaction();
         database.execSQL("DELETE FROM `BackupData`");
         database.execSQL("DELETE FROM `MLSData`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // Runs in finally, even if a delete throws. A full WAL checkpoint writes changes back to
         // the main file, and VACUUM, which SQLite refuses inside a transaction, runs only when
         // none is still open.
         database.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!database.inTransaction()) {
            database.execSQL("VACUUM");
         }

      }

   }
}
