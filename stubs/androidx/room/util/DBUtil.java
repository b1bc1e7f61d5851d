package androidx.room.util;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

import sqlitedb.SupportSQLiteDatabase;

/** Stand-in for Room's DBUtil: runs a query, drops stale FTS sync triggers. */
public final class DBUtil {
    private DBUtil() {
    }

    /**
     * maybeCopy is ignored; Room may copy the cursor into memory when it is true.
     */
    public static Cursor query(RoomDatabase database, RoomSQLiteQuery query, boolean maybeCopy) {
        return database.query(query);
    }

    public static void dropFtsSyncTriggers(SupportSQLiteDatabase db) {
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
