/*
 * Room shared statement whose SQL depends on variant: 0 deletes every Wifi_Interference row, and
 * any other value deletes the row whose id is bound to the single placeholder.
 */
package app.wifi;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WifiInterferenceDeleteQuery extends SharedSQLiteStatement {

    public final int variant;

    public WifiInterferenceDeleteQuery(RoomDatabase global, int variant) {
        super(global);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        // Values other than 0 fall to default, so 1 and 7 both give the delete-by-id query.
        return switch (variant) {
            case 0 -> "DELETE FROM Wifi_Interference";
            default -> "DELETE FROM Wifi_Interference WHERE id = ?";
        };
    }
}
