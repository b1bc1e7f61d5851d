package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PingSpeedModel
import com.google.android.material.bottomsheet.BottomSheetDialog

// Reads all ping tests from the database, then shows them in the dialog on the main thread
suspend fun PingSpeedLoader(activity: PingSpeedActivity, dialog: BottomSheetDialog) {
    // The cast assumes the DAO returns an ArrayList; any other list type throws at runtime.
    activity.arrayList = activity.db.getPingTestDao().getPingTestData() as ArrayList<PingSpeedModel>
    // The dialog views may only be touched on the main thread.
    withContext(Dispatchers.Main) {
        SetupPingHistoryCoroutine(activity, dialog, null).invoke(null, null)
    }
}
