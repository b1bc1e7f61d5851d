/*
 * Deletes all stored Wi-Fi entries, then passes the sheet to ShowNoHistoryCoroutine on the main
 * thread, which runs only after the delete call returns.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun QrCodeActivity.QrCodeHistoryCoroutine(dialog: BottomSheetDialog) {
    db.getWifiDao().deleteAll()
    withContext(Dispatchers.Main) {
        wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.ShowNoHistoryCoroutine(dialog, null).invoke(null, null)
    }

}
