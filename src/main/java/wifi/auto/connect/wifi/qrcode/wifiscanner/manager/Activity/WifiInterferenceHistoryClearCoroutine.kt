package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

/**
 * Deletes every interference result; the sheet switches to its empty state on its own.
 */
suspend fun WifiInterferenceHistoryClearCoroutine(activity: WifiInterferenceActivity) {
    // Deletes all rows in one call, not only the ones shown.
    activity.db.getWifiInterferenceDao().deleteAll()
}
