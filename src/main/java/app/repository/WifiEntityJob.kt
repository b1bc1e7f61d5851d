package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WifiEntityJob(private val owner: QrHistoryAdapter, private val index: Int)
{
    suspend operator fun invoke()
    {
        // index must be valid for owner.wifiEntities, or this throws before anything is deleted.
        owner.db.getWifiDao().delete(owner.wifiEntities[index].id)
        withContext(Dispatchers.Main)
        {
            withContext(Dispatchers.IO) {
                // The reload runs only after the delete completes.
                refreshWifiEntity(owner, index)
            }
        }
    }
}
