/*
 * Deletes every stored IP address lookup through the activity's database DAO, then runs
 * EmptyHistoryCoroutine with the bottom sheet on the main thread.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.android.material.bottomsheet.BottomSheetDialog

class PublicIpLookupCoroutine(private val activity: PublicIpLookupActivity, private val repository: BottomSheetDialog) {
    suspend fun run() {
        activity.db.getIpAddressLookupDao().deleteAll()
        withContext(Dispatchers.Main) {
            EmptyHistoryCoroutine(repository, null).invoke(null, null)
        }
    }
}
