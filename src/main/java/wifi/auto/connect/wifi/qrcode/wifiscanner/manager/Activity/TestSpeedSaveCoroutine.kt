/*
 * Inserts one speed test result; unlike the clear path, it leaves historyList unchanged.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiSpeed

suspend fun TestSpeedActivity.TestSpeedSaveCoroutine(data: WifiSpeed) {
    db.getSpeedTestDao().addData(data)
}
