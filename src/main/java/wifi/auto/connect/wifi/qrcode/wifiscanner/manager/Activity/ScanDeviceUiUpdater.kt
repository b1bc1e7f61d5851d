/*
 * Applies one of three UI states to ScanForDeviceActivity, chosen by action: 0 starts a scan of
 * the local subnet, 1 shows the message view and hides the list, and any other value ends the
 * scan. Action 0 resets the device list and adds this phone as the first entry. It then starts one
 * AddressTask thread per other host address, plus an ActionRunnable thread, all sharing one
 * CountDownLatch. If the phone has no Wi-Fi address, action 0 runs action 1 directly. It updates
 * views, so it must run on the main thread.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.text.format.Formatter
import android.view.View
import java.util.concurrent.CountDownLatch
import runnables.ActionRunnable
import tasks.AddressTask
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.ScanForDevicesModel

class ScanDeviceUiUpdater (
    private val activity: ScanForDeviceActivity,
    private val action: Int,
    ) : Runnable {

        override fun run() {
            when(action){
                // The list is replaced and isScanning is set before any probe thread starts.
                0->{
                    activity.arrayList = ArrayList<ScanForDevicesModel>()
                    activity.isScanning = true
                    activity.binding.recyclerView.visibility = View.VISIBLE
                    activity.binding.tvMessage.visibility = View.GONE
                    activity.binding.tvDeviceCount.visibility = View.VISIBLE
                    activity.adapter.isScanning = true
                    activity.adapter.notifyDataSetChanged()
                    activity.binding.tvScanning.visibility = View.VISIBLE
                    // The phone itself is the only entry at this point, so the count starts at
                    // one.
                    activity.binding.tvDeviceCount.text = "1 Device Found"
                    val ipAddress =
                        android.text.format.Formatter.formatIpAddress((activity.getSystemService(
                            Context.WIFI_SERVICE) as WifiManager).connectionInfo.ipAddress).takeIf { it != "0.0.0.0" }
                    ipAddress?.let {
                        val s = android.os.Build.DEVICE
                        val ipAddress2 = android.text.format.Formatter.formatIpAddress(
                            (activity.getSystemService(
                                Context.WIFI_SERVICE) as WifiManager).connectionInfo.ipAddress)
                        val str3 = ipAddress2 ?: "Unknown IP"
                        val v = ScanForDeviceActivity.getMacFromIp(str3) ?: "Unknown MAC"
                        val scanForDevicesModel = ScanForDevicesModel(str3, s, v, "Phone",
                                Build.MODEL, Build.BRAND)
                            activity.arrayList.add(0, scanForDevicesModel)
                            activity.adapter.notifyDataSetChanged()
                        // Probe every other host of the same /24 subnet
                        val substring = it.substring(0, it.lastIndexOf('.'))
                        val countDownLatch = CountDownLatch(254)
                        for (i in 1..254) {
                            val str4 = "$substring.$i"
                            // This address gets no AddressTask, so it is counted down here to keep
                            // the 254 in step with the loop.
                            if (str4 == it) {
                                countDownLatch.countDown()
                            } else {
                                // Each probe gets its own thread and the shared latch. The meaning
                                // of 4 is defined by AddressTask.
                                Thread(AddressTask(str4, activity, countDownLatch,4)).start()
                            }
                        }
                        // Started only after every probe thread, and given the same latch.
                        Thread(ActionRunnable(countDownLatch, 20, activity)).start()
                    } ?: ScanDeviceUiUpdater(activity, 1).run()
                }
                // Also reached from action 0 when the phone has no Wi-Fi address.
                1->{
                    activity.binding.tvMessage.visibility = View.VISIBLE
                    activity.binding.tvScanning.visibility = View.GONE
                    activity.binding.tvDeviceCount.visibility = View.GONE
                    activity.binding.recyclerView.visibility = View.GONE
                    activity.adapter.isScanning = false
                    activity.adapter.notifyDataSetChanged()
                }
                else->{
                    // The count now covers every entry in arrayList, including the phone added at
                    // index 0.
                    activity.adapter.isScanning = false
                    activity.adapter.notifyDataSetChanged()
                    val size = activity.arrayList.size
                    activity.binding.tvDeviceCount.text = "$size Devices Found"
                    activity.binding.tvScanning.visibility = View.GONE
                    activity.isScanning = false
                }
            }
        }
    }
