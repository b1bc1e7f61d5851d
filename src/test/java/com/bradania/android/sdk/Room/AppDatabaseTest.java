package com.bradania.android.sdk.Room;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The SDK's backup queue: failed uploads kept by type, removed once sent or a week old. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private static BackupData row(long timestamp, String type, String data) {
        BackupData row = new BackupData();
        row.timestamp = timestamp;
        row.type = type;
        row.data = data;
        return row;
    }

    @Test
    public void keepsFailedUploadsUntilSentOrExpired() {
        BackupDataDao dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).backupDataDao();
        long now = System.currentTimeMillis();
        dao.insert(row(now, "logC", "{\"CommandResult\":\"|a=1\"}"), row(now - 8L * 24 * 3600 * 1000, "logW", "{}"));

        List<BackupData> all = dao.getAll();
        assertEquals(2, all.size());
        assertEquals(1, dao.getByType("logC").size());

        dao.deleteOlderThan(now - 7L * 24 * 3600 * 1000);
        all = dao.getAll();
        assertEquals(1, all.size());
        assertEquals("{\"CommandResult\":\"|a=1\"}", all.get(0).data);

        dao.delete(all.get(0));
        assertEquals(0, dao.getAll().size());
    }
}
