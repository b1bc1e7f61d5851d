package app.measurement.tasks;

import android.database.sqlite.SQLiteDatabase;

import clock.Clock;

/** Stand-in for Firebase Analytics' local database, plain: none is opened here (hasDatabase is false). */
public final class DatabaseHelper extends ScheduleComponent {
    public SQLiteDatabase database;

    public DatabaseHelper(UploadController controller) {
        super(controller);
    }

    public void performStartupMaintenance() {
    }

    public void checkOnWorkerThread() {
        controller.checkOnWorkerThread();
    }

    public void checkOpen() {
    }

    public boolean hasDatabase() {
        return database != null;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public Object getClock() {
        return controller.getClock();
    }

    public Logger getLogger() {
        return controller.getLogger();
    }
}
