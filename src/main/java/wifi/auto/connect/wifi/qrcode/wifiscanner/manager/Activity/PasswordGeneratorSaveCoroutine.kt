/*
 * Stores one generated password through the DAO, then hands the same model to
 * AddPasswordItemCoroutine on the main thread, so the UI step follows the write.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PasswordGeneratorModel

suspend fun PasswordGeneratorActivity.PasswordGeneratorSaveCoroutine(model: PasswordGeneratorModel) {
    db.getPasswordGeneratorDao().addData(model)

    withContext(Dispatchers.Main) {
        AddPasswordItemCoroutine(this@PasswordGeneratorSaveCoroutine, model, null).invoke(null, null)
    }

}
