/*
 * Runs a Wi-Fi scan off the main thread and then fills the scanner screen. It hides the progress
 * bar, copies the results into a fresh list on the activity, and wraps them in a
 * PasswordGeneratorRepository adapter for a vertical RecyclerView. It shows a message when nothing
 * was found.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import app.repository.PasswordGeneratorRepository
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiScannerModel

/**
 * Runs the Wi-Fi scan on the IO dispatcher and shows the found networks in the activity's list.
 */
class WifiListLoadCoroutine(private val activity: WifiScannerActivity) {

    suspend fun run() {
        val wifiList = withContext(Dispatchers.IO) {
            WifiScanCoroutine(activity, null).invoke(null, null) as ArrayList<WifiScannerModel>
        }

        (activity.binding.progressBar as ProgressBar).visibility = View.GONE
        // A new list replaces the old one, so results from an earlier scan are not kept.
        activity.wifiList = ArrayList()
        activity.wifiList.addAll(wifiList)
        activity.adapter = PasswordGeneratorRepository(activity, activity.wifiList)
        (activity.binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(activity)

        (activity.binding.recyclerView as RecyclerView).adapter = activity.adapter

        // An empty scan shows "No Any Wifi Found" in place of an empty list. Otherwise the message
        // is hidden again, so it does not stay visible after a rescan that finds networks.
        if (activity.wifiList.isEmpty()) {
            (activity.binding.noWifiText as TextView).visibility = View.VISIBLE
            (activity.binding.noWifiText as TextView).text = "No Any Wifi Found"
        } else {
            (activity.binding.noWifiText as TextView).visibility = View.GONE
        }

    }
}
