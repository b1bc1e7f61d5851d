/*
 * Reads every saved IP lookup from the database into the activity's history. Then, on the main
 * thread, it runs PublicIpHistoryLoader with the given bottom sheet.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.android.material.bottomsheet.BottomSheetDialog
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.IPAddressEntity

suspend fun PublicIpLookupActivity.loadIpAddressesCoroutine(lookupTarget: BottomSheetDialog) {
    // Loads the saved lookups, then continues on the main thread
    this.history = db.getIpAddressLookupDao().getAll() as ArrayList<IPAddressEntity>
    // The query above runs on the caller's dispatcher; only the loader is moved to Main.
    withContext(Dispatchers.Main) {
        PublicIpHistoryLoader(this@loadIpAddressesCoroutine, lookupTarget, null).invoke(null, null)
    }
}
