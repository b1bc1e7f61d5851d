/*
 * Deletes one saved generated password by the model's id through the repository's database, then
 * runs a PasswordGeneratorFetcher on the main dispatcher.
 */
package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PasswordGeneratorModel

class PasswordGeneratorJob(private val owner: PasswordGeneratorRepository, private val model: PasswordGeneratorModel, private val index: Int)
{
    suspend operator fun invoke()
    {
        (owner.db as RoomDB).getPasswordGeneratorDao().delete(model.id)
        // If owner.db is not a RoomDB, the cast above throws and neither the delete nor the
        // fetcher runs.
        withContext(Dispatchers.Main){
                // The row removal runs on Main; index is passed through unchanged.
                PasswordGeneratorFetcher(owner, index, null).c(null, null)
        }
    }
}
