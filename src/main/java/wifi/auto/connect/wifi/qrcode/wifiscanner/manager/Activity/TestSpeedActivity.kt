package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import app.repository.SpeedHistoryAdapter
import androidx.appcompat.app.AppCompatActivity
import com.bradania.android.sdk.BradaniaSDK
import com.bradania.android.sdk.Public.SpeedTestResult
import databinding.ActivityTestSpeedBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiSpeed
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The Speed Test screen: the gauge, ping / download / upload, start and stop, and the history
 * sheet. A test starts as soon as Wi-Fi is up; losing Wi-Fi stops it.
 */
class TestSpeedActivity : AppCompatActivity() {
    lateinit var binding: ActivityTestSpeedBinding
    lateinit var wifiManager: WifiManager
    lateinit var db: RoomDB

    @JvmField
    var testRunning = false

    @JvmField
    var historyList: ArrayList<WifiSpeed> = ArrayList()

    @JvmField
    var historyAdapter: SpeedHistoryAdapter? = null

    /**
     * Null until the first state arrives, so the first call to onWifiState always acts, whichever
     * value it gets.
     */
    private var wifiUp: Boolean? = null
    private lateinit var connectivity: ConnectivityManager

    /**
     * The callbacks come on a connectivity thread, so each one hops to the UI thread before
     * touching views.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            runOnUiThread { onWifiState(true) }
        }

        override fun onLost(network: Network) {
            runOnUiThread { onWifiState(false) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestSpeedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        db = RoomDB.getInstance(this)
        onBackPressedDispatcher.addCallback(this, ExitTestCallback(this))
        binding.ivBack.setOnClickListener(SpeedTestClickListener(this, 0))
        binding.tvStartTest.setOnClickListener(SpeedTestClickListener(this, 1))
        binding.ivHistory.setOnClickListener(SpeedTestClickListener(this, 2))
        // The history is loaded on the IO dispatcher, off the main thread.
        CoroutineScope(Dispatchers.IO).launch { TestSpeedHistoryCoroutine() }

        connectivity = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A Wi-Fi network already up at registration also gets onAvailable; the state check in
        // onWifiState drops that repeat of the state read below.
        connectivity.registerNetworkCallback(
            NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(),
            networkCallback
        )
        @Suppress("DEPRECATION")
        val network = connectivity.activeNetworkInfo
        @Suppress("DEPRECATION")
        onWifiState(network != null && network.isConnected && network.type == ConnectivityManager.TYPE_WIFI)
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate; without it the callback would outlive the
        // activity.
        connectivity.unregisterNetworkCallback(networkCallback)
        super.onDestroy()
    }

    private fun onWifiState(up: Boolean) {
        // A repeat of the current state posts nothing, so a second onAvailable does not start
        // another test.
        if (wifiUp == up) {
            return
        }
        wifiUp = up
        // Posted through the root view so it runs on the UI thread; mode 1 when Wi-Fi comes up, 0
        // when it goes.
        binding.rootLayout.post(TestSpeedRunnable(this, if (up) 1 else 0))
    }

    /** The speed test's listener: shows its progress and saves each finished test to the history. */
    inner class SpeedTestCallbacks : BradaniaSDK.SpeedTestListener {
        override fun onTestStarted() {
            // testRunning stays true until ended() or onTestInterrupted clears it.
            testRunning = true
            binding.tvStartTest.text = "Stop Test"
            binding.tvStatus.text = "Testing..."
            binding.ivStatus.visibility = View.GONE
        }

        override fun onPingFinished(ping: Int) {
            binding.tvPing.text = "$ping ms"
        }

        override fun onDownloadProgress(speed: Double, percent: Int) {
            binding.tvStatus.text = "Download"
            // Each progress value animates the gauge over 100 ms.
            binding.speedometer.speedTo(speed.toFloat(), 100L)
        }

        override fun onDownloadFinished(speed: Double) {
            binding.tvDownload.text = mbps(speed)
        }

        override fun onUploadProgress(speed: Double, percent: Int) {
            binding.tvStatus.text = "Upload"
            binding.speedometer.speedTo(speed.toFloat(), 100L)
        }

        override fun onUploadFinished(speed: Double) {
            binding.tvUpload.text = mbps(speed)
        }

        override fun onTestFinished(result: SpeedTestResult) {
            ended("Test Completed")
            binding.ivStatus.visibility = View.VISIBLE
            // The network name is taken from the screen when the test finishes. Locale.US keeps
            // month names and AM/PM in English on any device.
            val row = WifiSpeed(
                0,
                binding.wifiNameText.text.toString(),
                SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(result.date),
                "${result.ping} ms",
                mbps(result.downloadSpeed.toDouble()),
                mbps(result.uploadSpeed.toDouble())
            )
            // The save and the reload run in one coroutine, so the reloaded history already has
            // the new row.
            CoroutineScope(Dispatchers.IO).launch {
                TestSpeedSaveCoroutine(row)
                TestSpeedHistoryCoroutine()
            }
        }

        override fun onTestFailed(error: String) {
            ended("Test Failed")
        }

        override fun onTestInterrupted() {
            // An interruption only clears the flag; the button text, status and gauge stay as they
            // were.
            testRunning = false
        }

        private fun ended(status: String) {
            testRunning = false
            binding.tvStartTest.text = "Speed Test"
            binding.tvStatus.text = status
            // A zero duration drops the gauge to 0 at once.
            binding.speedometer.speedTo(0f, 0L)
        }

        /**
         * Two decimals with a '.' separator on any device, e.g. 87.5 gives "87.50 Mb/s".
         */
        private fun mbps(speed: Double) = String.format(Locale.US, "%.2f Mb/s", speed)
    }

    companion object {
        @JvmField
        var INIT_MARKER = 0
    }
}
