package androidx.room;

/** Stand-in for Room's RoomSQLiteQuery: an SQL query with its bound arguments. */
public class RoomSQLiteQuery {
    final String sql;
    final Object[] args;

    RoomSQLiteQuery(int argCount, String sql) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static RoomSQLiteQuery acquire(String sql, int argCount) {
        return new RoomSQLiteQuery(argCount, sql);
    }

    public void bindString(int index, String value) {
        args[index - 1] = value;
    }

    public void bindLong(int index, long value) {
        args[index - 1] = value;
    }

    public void bindNull(int index) {
        args[index - 1] = null;
    }

    /**
     * Keeps nothing, unlike Room, whose release returns the query to a shared pool for reuse.
     */
    public void release() {
    }
}
