/*
 * Deletes one stored Wi-Fi interference result through the adapter's database.
 */
package app.repository

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiInterferenceModel

class WifiInterferenceJob(private val model: WifiInterferenceModel, private val owner: QrHistoryAdapter)
{
    suspend operator fun invoke()
    {
        // A null id returns early, so nothing is deleted.
        val id = model.id?.toInt() ?: return
        owner.database.getWifiInterferenceDao().delete(id)
    }
}
