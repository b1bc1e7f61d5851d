/*
 * Updates the speed test screen for the Wi-Fi state, with the action code choosing the branch.
 * Code 0 shows that no network is connected, disables the start button and gauge, and interrupts
 * any running test. Any other value shows the connected SSID, enables the button and gauge, and
 * starts a new test through the BradaniaSDK speed test. Both branches reset the gauge and the
 * ping, download and upload labels to placeholders. As a Runnable it can be posted to the UI
 * thread, which these view changes need.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import android.net.wifi.WifiManager
import android.widget.TextView
import com.github.anastr.speedviewlib.PointerSpeedometer
import com.bradania.android.sdk.BradaniaSDK

class TestSpeedRunnable(private val activity: TestSpeedActivity, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                (activity.binding.wifiNameText as TextView).text = "No Wifi Connected"
                (activity.binding.startButton as TextView).isClickable = false
                // A test in progress is interrupted before the gauge and labels are reset.
                BradaniaSDK.SpeedTest.interruptTest()
                d4.e_2.o(activity.binding.psForProgress as PointerSpeedometer, 0.0f)
                (activity.binding.psForProgress as PointerSpeedometer).isActivated = false
                (activity.binding.psForProgress as PointerSpeedometer).setWithTremble(false)
                (activity.binding.psForProgress as PointerSpeedometer).isEnabled = false
                (activity.binding.pingText as TextView).text = "-- ms"
                (activity.binding.downloadText as TextView).text = "-- Mb/s"
                (activity.binding.uploadText as TextView).text = "-- Mb/s"
            }
            else -> {
                // The WifiManager is fetched again on each run and stored on the activity before
                // its connection info is read.
                activity.wifiManager = activity.getSystemService("wifi") as WifiManager
                val obj = activity.binding.wifiNameText as TextView
                // The SSID comes from connectionInfo without its surrounding quotes.
                obj.text = activity.wifiManager.connectionInfo.ssid.removeSurrounding("\"")
                (activity.binding.startButton as TextView).isClickable = true
                d4.e_2.o(activity.binding.psForProgress as PointerSpeedometer, 0.0f)
                (activity.binding.psForProgress as PointerSpeedometer).isActivated = true
                (activity.binding.psForProgress as PointerSpeedometer).setWithTremble(true)
                (activity.binding.psForProgress as PointerSpeedometer).isEnabled = true
                (activity.binding.pingText as TextView).text = "-- ms"
                (activity.binding.downloadText as TextView).text = "-- Mb/s"
                (activity.binding.uploadText as TextView).text = "-- Mb/s"
                // The listener is registered before startTest, so callbacks from the new test
                // reach the activity's SpeedTestCallbacks.
                BradaniaSDK.SpeedTest.setOnSpeedTestListener(activity.SpeedTestCallbacks())
                BradaniaSDK.SpeedTest.startTest(activity)
            }
        }
    }
}
