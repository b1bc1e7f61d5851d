/*
 * Deletes one stored ping test result by the model's id, then runs a PingSpeedFetcher for the
 * owning adapter and index on the main dispatcher.
 */
package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PingSpeedModel

class PingSpeedJob(private val owner: QrHistoryAdapter, private val model: PingSpeedModel, private val index: Int) {
    suspend operator fun invoke() {
        // The row is deleted before the row removal runs.
        owner.database.getPingTestDao().delete(model.id)
        withContext(Dispatchers.Main)
        {
            PingSpeedFetcher(owner, index, null).c(null, null)
        }
    }
}
