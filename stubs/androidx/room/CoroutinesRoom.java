package androidx.room;

import android.os.CancellationSignal;

import java.util.concurrent.Callable;

/** Stand-in for Room's CoroutinesRoom.execute: runs the database call on the caller's thread and returns its result. */
public final class CoroutinesRoom {
    private CoroutinesRoom() {
    }

    public static Object execute(RoomDatabase database, CancellationSignal signal, Callable call) throws Exception {
        return call.call();
    }
}
