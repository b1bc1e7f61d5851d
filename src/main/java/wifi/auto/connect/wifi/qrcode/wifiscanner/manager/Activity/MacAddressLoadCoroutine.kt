/*
 * Reads all MAC address lookups from the activity's database into its historyList, then hands
 * control to MacHistoryLoader on the main thread along with the bottom sheet.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.android.material.bottomsheet.BottomSheetDialog
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.MacAddressEntity

class MacAddressLoadCoroutine(private val activity: MacAddressActivity, private val repository: BottomSheetDialog) {
    suspend fun run() {
        activity.historyList = activity.db.getMacAddressLookupDao().getAll() as ArrayList<MacAddressEntity>
        withContext(Dispatchers.Main) {
            // The loader runs only after historyList is assigned, so it sees the rows just read.
            MacHistoryLoader(activity, repository, null).invoke(null, null)
        }
    }
}
