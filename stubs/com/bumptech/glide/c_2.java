package com.bumptech.glide;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

import sqlitedb.SupportSQLiteDatabase;

/** Stand-in for Room's DBUtil (name as the build left it): runs a query, drops stale FTS sync triggers. */
public final class c_2 {
    private c_2() {
    }

    public static Cursor p(RoomDatabase database, RoomSQLiteQuery query, boolean maybeCopy) {
        return database.query(query);
    }

    public static void f(SupportSQLiteDatabase db) {
        List<String> triggers = new ArrayList<>();
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'")) {
            while (cursor.moveToNext()) {
                triggers.add(cursor.getString(0));
            }
        }
        for (String trigger : triggers) {
            if (trigger.startsWith("room_fts_content_sync_")) {
                db.execSQL("DROP TRIGGER IF EXISTS " + trigger);
            }
        }
    }
}
