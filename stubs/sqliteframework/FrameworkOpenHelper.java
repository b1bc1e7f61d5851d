package sqliteframework;

import sqlite.OpenHelper;
import sqlite.OpenHelperConfig;

/** Stand-in: AndroidX FrameworkSQLiteOpenHelper under the other name the SDK's Room code uses. */
public class FrameworkOpenHelper extends sqlitedb.FrameworkSQLiteOpenHelper implements OpenHelper {
    public FrameworkOpenHelper(OpenHelperConfig config) {
        super(config.context, config.name, config.callback, config.useNoBackupDirectory);
    }
}
