package androidx.work.impl;

import java.util.List;

import androidx.room.RoomDatabase;

import sqliteframework.FrameworkSQLiteDatabase;

/** Stand-in for WorkManager's generated database: the accessors its schema callback uses. */
public abstract class WorkDatabase_Impl extends RoomDatabase {
    public static List l(WorkDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static List m(WorkDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static List n(WorkDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static List o(WorkDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static List p(WorkDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static List q(WorkDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static List r(WorkDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static void s(WorkDatabase_Impl db, FrameworkSQLiteDatabase database) {
        db.mDatabase = database;
    }

    public static List t(WorkDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static List u(WorkDatabase_Impl db) {
        return db.mCallbacks;
    }
}
