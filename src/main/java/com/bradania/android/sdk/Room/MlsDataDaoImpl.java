/*
 * Reads and writes MLSData rows through the shared database. insert binds key and loc into an
 * insert-or-replace statement inside one transaction. getByKey runs a pooled one-parameter query
 * and maps the first row, if there is one. The cursor and query are released in finally on every
 * path.
 */
package com.bradania.android.sdk.Room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import cursors.CursorColumns;

import java.util.Collections;
import java.util.List;

import sqlite.SqlStatement;

public final class MlsDataDaoImpl implements MlsDataDao {
   private final RoomDatabase db;
   private final EntityInsertionAdapter insertionAdapter;
   private final EntityDeletionOrUpdateAdapter deletionAdapter;

   public MlsDataDaoImpl(RoomDatabase db) {
      this.db = db;
      this.insertionAdapter = new EntityInsertionAdapter(db) {
         @Override
         public String createQuery() {
            // key is the primary key, so inserting an existing key overwrites its loc. Example:
            // inserting key a with loc x, then key a with loc y, leaves one row holding y.
            return "INSERT OR REPLACE INTO `MLSData` (`key`,`loc`) VALUES (?,?)";
         }

         public void bind(SqlStatement statement, MLSData mlsData) {
            // A null key binds NULL. Because key is NOT NULL with no default, SQLite aborts that
            // insert, and insert's transaction rolls back.
            if (mlsData.key == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, mlsData.key);
            }

            if (mlsData.loc == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, mlsData.loc);
            }

         }

         @Override
         public void bind(SqlStatement statement, Object entity) {
            bind(statement, (MLSData) entity);
         }
      };
      this.deletionAdapter = new EntityDeletionOrUpdateAdapter(db) {
         @Override
         public String createQuery() {
            return "DELETE FROM `MLSData` WHERE `key` = ?";
         }

         public void bind(SqlStatement statement, MLSData mlsData) {
            if (mlsData.key == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, mlsData.key);
            }

         }

         @Override
         public void bind(SqlStatement statement, Object entity) {
            bind(statement, (MLSData) entity);
         }
      };
   }

   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public MLSData getByKey(String key) {
      // Lowercase mlsdata still reaches the MLSData table, and the backticks make key read as a
      // column name.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM mlsdata WHERE `key`=?", 1);
      // A null key binds NULL, and key=NULL matches no row, so null is returned.
      if (key == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, key);
      }

      this.db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.db, query, false);

      MLSData notFound;
      try {
         int keyIndex = CursorColumns.getColumnIndexOrThrow(cursor, "key");
         int locIndex = CursorColumns.getColumnIndexOrThrow(cursor, "loc");
         // key is the primary key, so there is at most one row; when there is none, the method
         // returns null.
         if (cursor.moveToFirst()) {
            MLSData result = new MLSData();
            if (cursor.isNull(keyIndex)) {
               result.key = null;
            } else {
               result.key = cursor.getString(keyIndex);
            }

            if (cursor.isNull(locIndex)) {
               result.loc = null;
            } else {
               result.loc = cursor.getString(locIndex);
            }

            // Returning inside try still runs finally, so the cursor and query are released on
            // this path too.
            return result;
         }

         notFound = null;
      } finally {
         cursor.close();
         query.release();
      }

      return notFound;
   }

   @Override
   public void insert(MLSData... mlsData) {
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();

      try {
         // All rows go in within one transaction, so any failure leaves none of them written.
         this.insertionAdapter.insert(mlsData);
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

   }
}
