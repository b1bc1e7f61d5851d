package app.ui.tools

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.PingTestQueryCallable
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.RunDiagnosticsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the latest diagnostics row for the current network and shows it on the main thread
suspend fun HomeFragment.loadDiagnostics() {
    // Only showDiagnostics moves to Main; the query before it runs on the caller's dispatcher.
    // No row for this network gives null, which showDiagnostics shows as the loading view.
    val roomDB = db
    val runDiagnosticsDao = roomDB.getRunDiagnosticsDao()
    val wifiName = wifiInfo.ssid
    // One bound argument. ORDER BY time DESC with LIMIT 1 keeps only the newest row for this SSID.
    val sql = RoomSQLiteQuery.acquire("SELECT * FROM RunDiagnostics WHERE wifiName = ? ORDER BY time DESC LIMIT 1", 1)
    sql.bindString(1, wifiName)
    val cancellationSignal = CancellationSignal()
    val call = PingTestQueryCallable(runDiagnosticsDao, sql, 15)
    val dwnSpeed = CoroutinesRoom.execute(runDiagnosticsDao.database, cancellationSignal, call) as RunDiagnosticsModel?
    withContext(Dispatchers.Main) {
        showDiagnostics(dwnSpeed)
    }
}
