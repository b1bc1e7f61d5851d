/*
 * Reads every stored Wi-Fi entry into the activity's arrayList, then runs SetupQrHistoryCoroutine
 * with the same bottom sheet on the main thread, so it is invoked only after the list is replaced.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiEntity

suspend fun QrCodeDetailsActivity.QrCodeDetailsLoadCoroutine(dialog: BottomSheetDialog) {
    arrayList = db.getWifiDao().getAll() as ArrayList<WifiEntity>

    withContext(Dispatchers.Main) {
        wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.SetupQrHistoryCoroutine(this@QrCodeDetailsLoadCoroutine, dialog, null).invoke(null, null)
    }

}
