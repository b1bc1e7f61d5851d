package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PasswordGeneratorModel

class PasswordGeneratorJob(private val owner: PasswordGeneratorRepository, private val model: PasswordGeneratorModel, private val index: Int)
{
    suspend operator fun invoke()
    {
        // The row is deleted first so that the following reload reflects the removal.
        owner.db.getPasswordGeneratorDao().delete(model.id)
        withContext(Dispatchers.Main){
            withContext(Dispatchers.IO){
                // The reload runs on IO; index is passed through unchanged.
                loadPasswordGenerator(owner, index)
            }
        }
    }
}
