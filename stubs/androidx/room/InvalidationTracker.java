package androidx.room;

import java.util.Map;

/** Stand-in for Room's InvalidationTracker: knows the observed tables; nothing here observes them. */
public class InvalidationTracker {
    public final String[] tableNames;

    public InvalidationTracker(RoomDatabase database, Map shadowTables, Map viewTables, String... tableNames) {
        this.tableNames = tableNames;
    }
}
