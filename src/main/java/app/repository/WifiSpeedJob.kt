/*
 * Deletes one stored speed test by id through the adapter's database, and nothing runs afterwards.
 */
package app.repository

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiSpeed

class WifiSpeedJob(private val owner: SpeedHistoryAdapter, private val speed: WifiSpeed)
{
    suspend operator fun invoke()
    {
        owner.db.getSpeedTestDao().delete(speed.id)
    }
}
