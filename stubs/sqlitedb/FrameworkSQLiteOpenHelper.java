package sqlitedb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.room.RoomOpenHelper;

import sqliteframework.FrameworkSQLiteDatabase;

/** Stand-in for AndroidX FrameworkSQLiteOpenHelper: Android's SQLiteOpenHelper driving a RoomOpenHelper. */
public class FrameworkSQLiteOpenHelper implements SupportSQLiteOpenHelper {
    private final Helper helper;
    private FrameworkSQLiteDatabase wrapped;

    /**
     * useNoBackupDirectory is ignored here; AndroidX puts the database file in the no-backup
     * directory when it is set.
     */
    public FrameworkSQLiteOpenHelper(Context context, String name, RoomOpenHelper callback, boolean useNoBackupDirectory) {
        helper = new Helper(context, name, callback);
    }

    @Override
    public synchronized FrameworkSQLiteDatabase getWritableDatabase() {
        helper.getWritableDatabase();
        return wrapped;
    }

    private FrameworkSQLiteDatabase wrap(SQLiteDatabase database) {
        if (wrapped == null) {
            wrapped = new FrameworkSQLiteDatabase(database);
        }
        return wrapped;
    }

    private final class Helper extends SQLiteOpenHelper {
        private final RoomOpenHelper callback;

        Helper(Context context, String name, RoomOpenHelper callback) {
            super(context, name, null, callback.getVersion());
            this.callback = callback;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            callback.onCreate(wrap(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onUpgrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onUpgrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            callback.onOpen(wrap(db));
        }
    }
}
