package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiInterferenceModel
import com.google.android.material.bottomsheet.BottomSheetDialog

// Reads all interference results from the database, then shows them in the dialog on the main thread
suspend fun WifiInterferenceLoader(activity: WifiInterferenceActivity, dialog: BottomSheetDialog) {
    // Replaces the activity's list wholesale; the cast fails if the DAO returns another list type.
    activity.arrayList = activity.db.getWifiInterferenceDao().getInterferenceData() as ArrayList<WifiInterferenceModel>
    // Switches back to the main thread because the history setup touches dialog views.
    withContext(Dispatchers.Main) {
        SetupInterferenceHistoryCoroutine(activity, dialog, null).invoke(null, null)
    }
}
