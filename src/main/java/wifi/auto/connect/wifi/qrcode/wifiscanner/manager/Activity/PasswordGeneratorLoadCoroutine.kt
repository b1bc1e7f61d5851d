/*
 * Loads every saved generated password from the database into passwordList, then switches to the
 * main thread and runs PasswordListSetup, so that step starts only after the list is replaced.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PasswordGeneratorModel

suspend fun PasswordGeneratorActivity.PasswordGeneratorLoadCoroutine() {
    passwordList = db.getPasswordGeneratorDao().getAll() as ArrayList<PasswordGeneratorModel>

    withContext(Dispatchers.Main) {
        PasswordListSetup(this@PasswordGeneratorLoadCoroutine, null).invoke(null, null)
    }

}
