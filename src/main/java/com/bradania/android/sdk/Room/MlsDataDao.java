/*
 * Looks up one MLSData row by key and inserts rows.
 */
package com.bradania.android.sdk.Room;

public interface MlsDataDao {

    MLSData getByKey(String key);

    void insert(MLSData... mlsData);
}
