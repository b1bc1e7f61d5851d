package androidx.room;

/** Stand-in: RoomSQLiteQuery under the name the build left it. */
public final class e0_2 extends RoomSQLiteQuery {
    private e0_2(int argCount, String sql) {
        super(argCount, sql);
    }

    public static e0_2 y(int argCount, String sql) {
        return new e0_2(argCount, sql);
    }
}
