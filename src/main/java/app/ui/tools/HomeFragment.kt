/*
 * Home screen fragment that builds its layout, hides upgrade banners when the stored purchase flag
 * turns ads off, shows a native ad and gives eleven tool tiles click listeners told apart by
 * index. While the fragment is started, it listens for Wi-Fi network changes through one callback.
 * On each resume it reads the current Wi-Fi connection info, runs loadDiagnostics on an IO
 * coroutine and, when Wi-Fi is connected, shows the local and public IP addresses. The binding is
 * set in onCreateView and read by showIpAddress, so that method needs the view to exist first.
 */
package app.ui.tools

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import app.ads.banner.AdController
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import databinding.HomeBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.ConnectivityCallback
import org.json.JSONObject
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.RunDiagnosticsModel
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R
import androidx.activity.result.ActivityResultLauncher

class HomeFragment : Fragment() {

    companion object {
        @JvmField
        var REQUEST_CODE = 0
    }

    lateinit var wifiInfo: WifiInfo
    lateinit var binding: HomeBinding
    lateinit var db: RoomDB
    lateinit var connectivityManager: ConnectivityManager
    /**
     * One callback instance is kept so that the object passed to registerNetworkCallback in
     * onStart is the same one passed to unregisterNetworkCallback in onStop.
     */
    private val networkCallback = ConnectivityCallback(8, this)
    /**
     * The three permission launchers are created as fields because registerForActivityResult must
     * be called before the fragment is created. They share HomeResultCallback and are told apart
     * by the indexes 0, 1 and 2.
     */
    @JvmField
    val cameraPermission: ActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), HomeResultCallback(this, 0))
    @JvmField
    val locationPermission: ActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), HomeResultCallback(this, 1))
    @JvmField
    val locationRequest: ActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), HomeResultCallback(this, 2))
    /**
     * Because the queue is lazy, it is only built on the first request, when requireContext is
     * valid. Using the application context keeps the queue from holding on to the activity.
     */
    private val requestQueue: RequestQueue by lazy { Volley.newRequestQueue(requireContext().applicationContext) }


    /**
     * Shows the device's Wi-Fi address and then requests the public one. Any exception from the
     * system service or from queuing the request is caught and printed, and the text views keep
     * their old values.
     */
    fun showIpAddress() {
        try {
            val wifiManager =
                requireActivity().getSystemService(Context.WIFI_SERVICE) as WifiManager
            // The int holds the address bytes in little-endian order, so 0x0101A8C0 is formatted
            // as 192.168.1.1.
            val ipAddress = Formatter.formatIpAddress(wifiManager.connectionInfo.ipAddress)
            // With runOnUiThread, this method can be called from a background thread; when it is
            // called on the main thread, the block runs immediately.
            requireActivity().runOnUiThread {
                binding.tvIp.text = ipAddress
            }
            // The public address comes from the "my IP" service; HomeResultCallback writes its
            // "ip" field, or "--" on error, on the main thread.
            val callback = HomeResultCallback(this, 3)
            // The cast lets one callback object serve as both the success listener and the error
            // listener of the request.
            @Suppress("UNCHECKED_CAST")
            requestQueue.add(JsonObjectRequest(Request.Method.GET, "https://api.ipify.org?format=json", null as JSONObject?, callback as Response.Listener<JSONObject>, callback))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showDiagnostics(model: RunDiagnosticsModel?) {
        DiagnosticsUpdateContinuation(model, this, null).invokeSuspend(Unit)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = HomeBinding.inflate(layoutInflater)
        requireActivity().window.statusBarColor = requireActivity().getColor(R.color.app_color)

        // Show_Ads defaults to true, so the four upgrade views stay visible until that preference
        // has been stored as false.
        val sharedPrefs = requireActivity().getSharedPreferences("In_App_Purchase", Context.MODE_PRIVATE)
        if (!sharedPrefs.getBoolean("Show_Ads", true)) {
            binding.lvPro.visibility = View.GONE
            binding.lvPro1.visibility = View.GONE
            binding.lvPro2.visibility = View.GONE
            binding.lvPro3.visibility = View.GONE
        }

        //Load-Native-Ads
        val obj = AdController(requireActivity())
        obj.showNativeAd(binding.flAdSpace, true)
        // nativeAd is read right after showNativeAd. If no ad is available at that moment, it is
        // null and the ad view is hidden.
        val nativeAd = AdController.nativeAd
        if (nativeAd != null) {
            binding.tvAd.setNativeAd(nativeAd)
        }else binding.tvAd.visibility = View.GONE


        //DB Instance
        db = RoomDB.getInstance(requireContext())
        //Clicks
        binding.apply {

            // Every tile uses the same listener class, and the index from 0 to 10 is the only
            // thing that tells the tiles apart.
            llTestSpeed.setOnClickListener(NavClickListener(this@HomeFragment, 0))

            tvRunWifiDiagnostics.setOnClickListener(NavClickListener(this@HomeFragment, 1))

            llAutoconnect.setOnClickListener(NavClickListener(this@HomeFragment, 2))

            llMacAddressLookup.setOnClickListener(NavClickListener(this@HomeFragment, 3))

            llQr.setOnClickListener(NavClickListener(this@HomeFragment, 4))

            llPublicIpLookup.setOnClickListener(NavClickListener(this@HomeFragment, 5))


            llSignalStrenght.setOnClickListener(NavClickListener(this@HomeFragment, 6))

            llPing.setOnClickListener(NavClickListener(this@HomeFragment, 7))


            llWifiINterference.setOnClickListener(NavClickListener(this@HomeFragment, 8))


            llWifiScanner.setOnClickListener(NavClickListener(this@HomeFragment, 9))


            llScanForDevices.setOnClickListener(NavClickListener(this@HomeFragment, 10))
        }

        return binding.root
    }

    // Registered at every start and unregistered at every stop, so each stop has a registration to
    // end.
    override fun onStart() {
        super.onStart()
        connectivityManager =
            requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkRequest: NetworkRequest =
            NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun onStop() {
        super.onStop()
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    override fun onResume() {
        super.onResume()
        val wifiManager: WifiManager =
            requireActivity().getSystemService(Context.WIFI_SERVICE) as WifiManager
        // loadDiagnostics reads wifiInfo, so this assignment must happen before the
        // launch below. Otherwise the lateinit property throws on first resume.
        @Suppress("DEPRECATION") wifiInfo = wifiManager.connectionInfo

        db = RoomDB.getInstance(requireContext())
        // SSID without quotes; the result is not used
        wifiInfo.ssid?.trim()?.replace("\"", "")


        // loadDiagnostics runs on the IO dispatcher, so onResume continues to the connectivity
        // check without waiting for it.
        CoroutineScope(Dispatchers.IO).launch {
            loadDiagnostics()
        }


        val connectivityManager =
            requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // showIpAddress is called only when the Wi-Fi network info reports a connection, so the
        // addresses are not updated while Wi-Fi is off.
        val wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)

        val isWifiConnected: Boolean = java.lang.Boolean.valueOf(wifi!!.isConnected)

        if (isWifiConnected) {
            showIpAddress()
        }
    }
}
