package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

/**
 * Removes every stored speed test but leaves the in-memory speedList as it is.
 */
suspend fun TestSpeedActivity.TestSpeedClearCoroutine() {
    db.getSpeedTestDao().deleteAll()

}
