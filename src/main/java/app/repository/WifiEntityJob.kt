package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WifiEntityJob(private val owner: QrHistoryAdapter, private val index: Int)
{
    suspend operator fun invoke()
    {
        // index must be valid for owner.items, or this throws before anything is deleted.
        owner.database.getWifiDao().delete((owner.items[index] as wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiEntity).id)
        withContext(Dispatchers.Main)
        {
            run {
                // The reload runs only after the delete completes.
                WifiEntityFetcherResult(owner, index, null).invokeSuspend(Unit)
            }
        }
    }
}
