/*
 * Deletes one stored IP address lookup by the entity's id, then runs a WifiEntityFetcher for the
 * same adapter on the main dispatcher.
 */
package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.IPAddressEntity

class IpAddressJob(private val owner: QrHistoryAdapter, private val entity: IPAddressEntity, private val index: Int)
{
    suspend operator fun invoke()
    {
        owner.database.getIpAddressLookupDao().delete(entity.id)
        // The fetcher starts only after the suspending delete returns, and never if the delete
        // throws.
        withContext(Dispatchers.Main)
        {
            // index is passed through to the row removal after the delete.
            WifiEntityFetcher(owner, index, null).invoke(this, null)
        }
    }
}
