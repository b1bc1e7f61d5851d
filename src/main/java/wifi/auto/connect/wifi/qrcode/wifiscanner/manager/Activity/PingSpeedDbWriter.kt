/*
 * Deletes all stored ping test records through the activity's database DAO.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

suspend fun PingSpeedDbWriter(activity: PingSpeedActivity) {
    activity.db.getPingTestDao().deleteAllPingTestData()
}
