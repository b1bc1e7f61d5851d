package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PingSpeedModel

class PingSpeedJob(private val owner: QrHistoryAdapter, private val model: PingSpeedModel, private val index: Int) {
    suspend operator fun invoke() {
        // The row is deleted before savePingSpeed runs, so that call sees the table without it.
        owner.db.getPingTestDao().delete(model.id)
        withContext(Dispatchers.Main)
        {
            withContext(Dispatchers.IO) {
                savePingSpeed(owner, index)
            }
        }
    }
}
