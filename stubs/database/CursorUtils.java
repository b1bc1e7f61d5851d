package database;

import android.database.Cursor;

/** Stand-in for Room's CursorUtil (name as the code uses it). */
public class CursorUtils {
    protected CursorUtils() {
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        // Makes no backtick-quoted retry, unlike Room.
        return cursor.getColumnIndexOrThrow(name);
    }
}
