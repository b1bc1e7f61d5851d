package database

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiEntity

/**
 * Stores a scanned Wi-Fi QR: the bitmap as PNG bytes with the name, password and time.
 */
class QrCodeSaveWorker(
    private val holder: QrCodeDaoHolder,
    private val bitmap: Bitmap,
    private val name: String,
    private val password: String,
    private val time: Long,
    private val db: RoomDB
) {
    suspend fun run() {
        val bytes = ByteArrayOutputStream()
        // PNG is lossless, so the quality of 100 is ignored and the QR stays exact for rescanning.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes)
        // The whole PNG is kept in memory as one byte array for the insert.
        db.getWifiDao().insert(WifiEntity(0, name, password, bytes.toByteArray(), time))
    }
}
