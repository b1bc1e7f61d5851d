/*
 * Runs the BackupData reads and writes against the shared database. The constructor prepares
 * reusable statements once: an insert-or-replace adapter, a delete-by-id adapter and three shared
 * delete statements. Each write method wraps its statement in a transaction and releases any
 * shared statement in finally. Each read binds its argument into a pooled query and maps every
 * cursor row into a new BackupData by column index. The cursor is closed and the query released in
 * finally.
 */
package com.bradania.android.sdk.Room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

import cursors.CursorColumns;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sqlite.SqlStatement;

public final class BackupDataDaoImpl implements BackupDataDao {
   private final RoomDatabase db;
   private final EntityInsertionAdapter insertionAdapter;
   private final EntityDeletionOrUpdateAdapter deletionAdapter;
   /**
    * Shared statements are compiled once and handed out through acquire and release, so repeated
    * deletes reuse them.
    */
   private final SharedSQLiteStatement deleteByTypeStatement;
   private final SharedSQLiteStatement deleteOlderThanStatement;
   private final SharedSQLiteStatement deleteDebugCountersStatement;

   public BackupDataDaoImpl(RoomDatabase db) {
      this.db = db;
      this.insertionAdapter = new EntityInsertionAdapter(db) {
         @Override
         public String createQuery() {
            // nullif(?, 0) turns an id of 0, the value a new object starts with, into NULL so
            // SQLite assigns the next id. A non-zero id replaces the row that has that id.
            // Example: if the highest id used so far is 4, an object with id 0 becomes row 5,
            // while id 3 overwrites row 3.
            return "INSERT OR REPLACE INTO `BackupData` (`id`,`timestamp`,`type`,`data`) VALUES (nullif(?, 0),?,?,?)";
         }

         public void bind(SqlStatement statement, BackupData backupData) {
            // Bind positions follow the column order in createQuery: 1 id, 2 timestamp, 3 type, 4
            // data.
            statement.bindLong(1, backupData.id);
            statement.bindLong(2, backupData.timestamp);
            if (backupData.type == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, backupData.type);
            }

            if (backupData.data == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, backupData.data);
            }

         }

         @Override
         public void bind(SqlStatement statement, Object entity) {
            bind(statement, (BackupData) entity);
         }
      };
      this.deletionAdapter = new EntityDeletionOrUpdateAdapter(db) {
         @Override
         public String createQuery() {
            // Matches on id only, so the other fields of the objects passed in are ignored.
            return "DELETE FROM `BackupData` WHERE `id` = ?";
         }

         public void bind(SqlStatement statement, BackupData backupData) {
            statement.bindLong(1, backupData.id);
         }

         @Override
         public void bind(SqlStatement statement, Object entity) {
            bind(statement, (BackupData) entity);
         }
      };
      this.deleteByTypeStatement = new SharedSQLiteStatement(db) {
         @Override
         public String createQuery() {
            // Lowercase backupdata still reaches the BackupData table because SQLite table names
            // are case-insensitive.
            return "DELETE FROM backupdata WHERE type=?";
         }
      };
      this.deleteOlderThanStatement = new SharedSQLiteStatement(db) {
         @Override
         public String createQuery() {
            // Strictly older rows only. Example: a cutoff of 1000 removes a row at 999 and keeps
            // one at 1000.
            return "DELETE FROM backupdata WHERE timestamp<?";
         }
      };
      this.deleteDebugCountersStatement = new SharedSQLiteStatement(db) {
         @Override
         public String createQuery() {
            // Removes every debugCounters row, not only the newest one that getDebugCounters
            // returns.
            return "DELETE FROM backupdata WHERE type='debugCounters'";
         }
      };
   }

   public static List<Class<?>> getRequiredConverters() {
      // No type converters are needed, since every field maps directly to an SQLite type.
      return Collections.emptyList();
   }

   @Override
   public List<BackupData> getAll() {
      // No bind arguments. acquire hands out a pooled query object, which must go back through
      // release.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM backupdata", 0);
      this.db.assertNotSuspendingTransaction();
      // false returns the cursor as-is instead of copying its rows into memory first.
      Cursor cursor = DBUtil.query(this.db, query, false);

      ArrayList<BackupData> result;
      try {
         // Columns are looked up by name once, before the loop, and the lookup throws if one is
         // missing, so a schema mismatch fails early.
         int idIndex = CursorColumns.getColumnIndexOrThrow(cursor, "id");
         int timestampIndex = CursorColumns.getColumnIndexOrThrow(cursor, "timestamp");
         int typeIndex = CursorColumns.getColumnIndexOrThrow(cursor, "type");
         int dataIndex = CursorColumns.getColumnIndexOrThrow(cursor, "data");
         // getCount sizes the list to the number of rows up front.
         result = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            BackupData item = new BackupData();
            item.id = cursor.getLong(idIndex);
            item.timestamp = cursor.getLong(timestampIndex);
            // A SQL NULL stays a Java null in the object.
            if (cursor.isNull(typeIndex)) {
               item.type = null;
            } else {
               item.type = cursor.getString(typeIndex);
            }

            if (cursor.isNull(dataIndex)) {
               item.data = null;
            } else {
               item.data = cursor.getString(dataIndex);
            }

            result.add(item);
         }
      } finally {
         cursor.close();
         // The query object goes back to the shared pool here and must not be used afterwards.
         query.release();
      }

      return result;
   }

   @Override
   public List<BackupData> getLogPassiveSince(Long timestamp) {
      // Returns only logPassive rows strictly newer than timestamp, oldest first. Example: with
      // rows at 10, 20 and 30 and timestamp 20, only the row at 30 comes back.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM backupdata WHERE type='logPassive' AND timestamp>? ORDER BY timestamp ASC", 1);
      // A null timestamp binds NULL, and timestamp>NULL is never true, so the list comes back
      // empty.
      if (timestamp == null) {
         query.bindNull(1);
      } else {
         query.bindLong(1, timestamp);
      }

      this.db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.db, query, false);

      ArrayList<BackupData> result;
      try {
         int idIndex = CursorColumns.getColumnIndexOrThrow(cursor, "id");
         int timestampIndex = CursorColumns.getColumnIndexOrThrow(cursor, "timestamp");
         int typeIndex = CursorColumns.getColumnIndexOrThrow(cursor, "type");
         int dataIndex = CursorColumns.getColumnIndexOrThrow(cursor, "data");
         result = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            BackupData item = new BackupData();
            item.id = cursor.getLong(idIndex);
            item.timestamp = cursor.getLong(timestampIndex);
            if (cursor.isNull(typeIndex)) {
               item.type = null;
            } else {
               item.type = cursor.getString(typeIndex);
            }

            if (cursor.isNull(dataIndex)) {
               item.data = null;
            } else {
               item.data = cursor.getString(dataIndex);
            }

            result.add(item);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   @Override
   public List<BackupData> getByType(String type) {
      // Returns rows of one type, oldest first. A null type binds NULL, and type=NULL matches
      // nothing, so the list is empty.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM backupdata WHERE type=? ORDER BY timestamp ASC", 1);
      if (type == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, type);
      }

      this.db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.db, query, false);

      ArrayList<BackupData> result;
      try {
         int idIndex = CursorColumns.getColumnIndexOrThrow(cursor, "id");
         int timestampIndex = CursorColumns.getColumnIndexOrThrow(cursor, "timestamp");
         int typeIndex = CursorColumns.getColumnIndexOrThrow(cursor, "type");
         int dataIndex = CursorColumns.getColumnIndexOrThrow(cursor, "data");
         result = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            BackupData item = new BackupData();
            item.id = cursor.getLong(idIndex);
            item.timestamp = cursor.getLong(timestampIndex);
            if (cursor.isNull(typeIndex)) {
               item.type = null;
            } else {
               item.type = cursor.getString(typeIndex);
            }

            if (cursor.isNull(dataIndex)) {
               item.data = null;
            } else {
               item.data = cursor.getString(dataIndex);
            }

            result.add(item);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   @Override
   public BackupData getDebugCounters() {
      // Returns the newest debugCounters row by timestamp. LIMIT 1 ignores older ones, although
      // they stay in the table.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM backupdata WHERE type='debugCounters' ORDER BY timestamp DESC LIMIT 1", 0);
      this.db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.db, query, false);

      BackupData result;
      try {
         int idIndex = CursorColumns.getColumnIndexOrThrow(cursor, "id");
         int timestampIndex = CursorColumns.getColumnIndexOrThrow(cursor, "timestamp");
         int typeIndex = CursorColumns.getColumnIndexOrThrow(cursor, "type");
         int dataIndex = CursorColumns.getColumnIndexOrThrow(cursor, "data");
         // Remains null when no debugCounters row exists, so callers must handle null.
         result = null;
         if (cursor.moveToFirst()) {
            result = new BackupData();
            result.id = cursor.getLong(idIndex);
            result.timestamp = cursor.getLong(timestampIndex);
            if (cursor.isNull(typeIndex)) {
               result.type = null;
            } else {
               result.type = cursor.getString(typeIndex);
            }

            if (cursor.isNull(dataIndex)) {
               result.data = null;
            } else {
               result.data = cursor.getString(dataIndex);
            }
         }
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   @Override
   public void insert(BackupData... backupData) {
      this.db.assertNotSuspendingTransaction();
      // The whole varargs batch runs in one transaction, so a failure on any item rolls back all
      // of them.
      this.db.beginTransaction();

      try {
         // Each object is bound and executed on the adapter's statement. An object whose non-zero
         // id already exists replaces that row.
         this.insertionAdapter.insert(backupData);
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

   }

   @Override
   public void delete(BackupData... backupData) {
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();

      try {
         // Runs the delete-by-id statement once per object. Ids with no matching row delete
         // nothing and raise no error.
         this.deletionAdapter.handleMultiple(backupData);
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

   }

   @Override
   public void deleteByType(String type) {
      this.db.assertNotSuspendingTransaction();
      // The statement is acquired before the transaction and released in finally, so it is free
      // for the next call even if the delete throws.
      SqlStatement statement = this.deleteByTypeStatement.acquire();
      if (type == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, type);
      }

      this.db.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
         this.deleteByTypeStatement.release(statement);
      }

   }

   @Override
   public void deleteOlderThan(long timestamp) {
      this.db.assertNotSuspendingTransaction();
      // Same acquire, transaction and release order as deleteByType.
      SqlStatement statement = this.deleteOlderThanStatement.acquire();
      statement.bindLong(1, timestamp);
      this.db.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
         this.deleteOlderThanStatement.release(statement);
      }

   }

   @Override
   public void deleteDebugCounters() {
      this.db.assertNotSuspendingTransaction();
      // Same acquire, transaction and release order as deleteByType, with no argument to bind.
      SqlStatement statement = this.deleteDebugCountersStatement.acquire();
      this.db.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
         this.deleteDebugCountersStatement.release(statement);
      }

   }
}
