package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.android.material.bottomsheet.BottomSheetDialog

// Clears the wifi history, then switches the dialog to its empty view on the main thread
suspend fun QrCodeDetailsLoader(activity: QrCodeDetailsActivity, dialog: BottomSheetDialog) {
    // Runs on the caller's dispatcher; the database call should not run on the main thread.
    activity.db.getWifiDao().deleteAllHistoryWifi()
    withContext(Dispatchers.Main) {
        ShowNoHistoryViewCoroutine(dialog, null).invoke(null, null)
    }
}
