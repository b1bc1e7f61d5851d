/*
 * Saves a generated QR code and opens its details. It captures the current time, the activity's QR
 * bitmap and the Room database, and passes them to QrCodeSaveWorker in a separate IO coroutine. It
 * then runs OpenWifiDetailsCoroutine with the label and text on the main thread.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import database.QrCodeDaoHolder
import database.QrCodeSaveWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB

class QrCodeSaveCoroutine(private val activity: QrCodeActivity, private val label: String, private val text: String) {
    suspend fun run() {
        val str = text
        val daoHolder = QrCodeDaoHolder()
        val currentTimeMillis = System.currentTimeMillis()
        // qrBitmap must be set before run is called; if it is null, a NullPointerException is
        // thrown here before anything is saved.
        val bitmap = activity.qrBitmap!!
        val db = RoomDB.getInstance(activity)
        // The save runs in its own IO scope; this coroutine does not wait for it
        CoroutineScope(Dispatchers.IO).launch {
            QrCodeSaveWorker(daoHolder, bitmap, label, text, currentTimeMillis, db).run()
        }
        withContext(Dispatchers.Main) {
            OpenWifiDetailsCoroutine(activity, label, str, null).invoke(null, null)
        }
    }
}
