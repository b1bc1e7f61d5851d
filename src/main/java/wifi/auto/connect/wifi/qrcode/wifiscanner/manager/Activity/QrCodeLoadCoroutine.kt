/*
 * Loads every saved Wi-Fi QR entry from the activity's database into its historyList, then runs
 * QrHistoryLoader with the bottom sheet on the main thread.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.android.material.bottomsheet.BottomSheetDialog
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiEntity

class QrCodeLoadCoroutine(private val activity: QrCodeActivity, private val repository: BottomSheetDialog) {
    suspend fun run() {
        activity.historyList = activity.db.getWifiDao().getAll() as ArrayList<WifiEntity>
        // UI work is switched to Main because run is expected to be called off the main thread.
        withContext(Dispatchers.Main) {
            QrHistoryLoader(activity, repository as BottomSheetDialog, null).invoke(null, null)
        }
    }
}
