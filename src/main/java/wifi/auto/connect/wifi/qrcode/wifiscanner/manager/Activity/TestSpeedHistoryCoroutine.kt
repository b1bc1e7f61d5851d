/*
 * Replaces historyList with all speed tests stored in the database; nothing else is updated.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiSpeed

suspend fun TestSpeedActivity.TestSpeedHistoryCoroutine() {
    historyList = db.getSpeedTestDao().getAll() as ArrayList<WifiSpeed>

}
