/*
 * Reads and deletes BackupData rows by type, by timestamp, or by the fixed logPassive and
 * debugCounters types; it also inserts and deletes whole rows.
 */
package com.bradania.android.sdk.Room;

import java.util.List;

public interface BackupDataDao {

    List<BackupData> getAll();

    List<BackupData> getLogPassiveSince(Long timestamp);

    List<BackupData> getByType(String type);

    BackupData getDebugCounters();

    void insert(BackupData... countries);

    void delete(BackupData... countries);

    void deleteByType(String type);

    void deleteOlderThan(long timestamp);

    void deleteDebugCounters();


}
