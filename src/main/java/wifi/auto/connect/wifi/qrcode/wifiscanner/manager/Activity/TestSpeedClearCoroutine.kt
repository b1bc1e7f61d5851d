package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

/**
 * Removes every stored speed test, and the in-memory history with them.
 */
suspend fun TestSpeedActivity.TestSpeedClearCoroutine() {
    db.getSpeedTestDao().deleteAll()
    historyList = ArrayList()

}
