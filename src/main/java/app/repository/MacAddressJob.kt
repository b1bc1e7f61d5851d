/*
 * Deletes one stored MAC address lookup by the entity's id, then runs a MacAddressFetcher for the
 * same adapter on the main dispatcher.
 */
package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.MacAddressEntity

class MacAddressJob(private val owner: QrHistoryAdapter, private val entity: MacAddressEntity, private val index: Int)
{
    suspend operator fun invoke()
    {
        owner.database.getMacAddressLookupDao().delete(entity.id)
        // The fetcher starts only after the suspending delete returns, and never if the delete
        // throws.
        withContext(Dispatchers.Main)
        {
            // index is passed through to the row removal after the delete.
            MacAddressFetcher(owner, index, null).invoke(this, null)
        }
    }
}
