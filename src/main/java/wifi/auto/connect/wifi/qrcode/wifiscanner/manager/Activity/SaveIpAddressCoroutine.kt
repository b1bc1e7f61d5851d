/*
 * Inserts one IP lookup report into the activity's database, on the caller's dispatcher.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.IPAddressEntity

suspend fun PublicIpLookupActivity.saveIpAddressCoroutine(ipReport: IPAddressEntity) {
    db.getIpAddressLookupDao().insert(ipReport)
}
