package roombuilder;

import android.content.Context;

import androidx.room.RoomDatabase;

/** Stand-in for Room's Room.databaseBuilder (name as the code uses it). */
public final class RoomBuilders {
    private RoomBuilders() {
    }

    public static RoomDatabase.Builder databaseBuilder(Context context, Class klass, String name) {
        return new RoomDatabase.Builder(context.getApplicationContext(), klass, name);
    }
}
