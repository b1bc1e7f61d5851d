/*
 * Deletes every stored MAC address lookup through the activity's database DAO, then switches to
 * the main thread to run EmptyHistoryCoroutine2 with the given bottom sheet.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.android.material.bottomsheet.BottomSheetDialog

class MacAddressClearCoroutine(private val activity: MacAddressActivity, private val repository: BottomSheetDialog) {
    suspend fun run() {
        activity.db.getMacAddressLookupDao().deleteAll()
        withContext(Dispatchers.Main) {
            EmptyHistoryCoroutine2(repository, null).invoke(null, null)
        }
    }
}
