/*
 * Updates the Wi-Fi name and icon on the interference screen: type 0 reads the current connection
 * and shows its SSID, and any other type shows a not-connected label and icon.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import android.content.Context
import android.net.wifi.WifiManager
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R

class WifiStatusRunnable(
    private val activity: WifiInterferenceActivity,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val wm =
                    activity.getSystemService(Context.WIFI_SERVICE) as WifiManager
                // The snapshot is kept on the activity rather than in a local variable, so
                // wifiInfo holds the latest reading after each type-0 run.
                activity.wifiInfo = wm.connectionInfo
                activity.binding.wifiName.text =
                    activity.wifiInfo.ssid.replace("\"", "")
                activity.binding.wifiIcon.setImageResource(R.drawable.ic_wifi_connected)
            }
            else -> {
                activity.binding.wifiName.text = "No Wifi Connected"
                activity.binding.wifiIcon.setImageResource(R.drawable.ic_wifi_not_connected)
            }
        }

    }
}
