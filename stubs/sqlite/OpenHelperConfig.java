package sqlite;

import android.content.Context;

import androidx.room.RoomOpenHelper;

/** Stand-in for AndroidX SupportSQLiteOpenHelper.Configuration: what the open helper is made from. */
public class OpenHelperConfig {
    public final Context context;
    public final String name;
    public final RoomOpenHelper callback;
    public final boolean useNoBackupDirectory;

    public OpenHelperConfig(Context context, String name, RoomOpenHelper callback, boolean useNoBackupDirectory) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
    }
}
