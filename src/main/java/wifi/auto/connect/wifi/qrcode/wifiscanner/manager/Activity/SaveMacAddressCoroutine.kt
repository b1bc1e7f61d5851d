/*
 * Inserts one MAC lookup entity into the activity's database, on whatever dispatcher the caller
 * uses.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.MacAddressEntity

suspend fun MacAddressActivity.saveMacAddressCoroutine(macAddressEntity: MacAddressEntity) {
    db.getMacAddressLookupDao().insert(macAddressEntity)
}
