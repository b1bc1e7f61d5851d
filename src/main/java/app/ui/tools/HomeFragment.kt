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

import androidx.fragment.app.Fragment

import app.ads.banner.AdController
import databinding.HomeBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.ConnectivityCallback
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R

class HomeFragment : Fragment() {

    lateinit var wifiInfo: WifiInfo
    lateinit var binding: HomeBinding
    lateinit var roomDB: RoomDB
    lateinit var connectivityManager: ConnectivityManager
    private val networkCallback = ConnectivityCallback(8, this)
    private val resultLauncher1: c.f_2 =
        registerForActivityResult(d.d_2(0)) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                try {
                    val wifiManager: WifiManager =
                        requireActivity().getSystemService(Context.WIFI_SERVICE) as WifiManager
                    @Suppress("DEPRECATION")
                    val connectionInfo = wifiManager.connectionInfo

                    // WifiInfo is Parcelable, so the current connection snapshot travels to the
                    // next screen under the "WIFI_INFO" key.
                    startActivity(
                        Intent(
                            requireActivity(),
                            WifiInterferenceActivity::class.java
                        ).putExtra("WIFI_INFO", connectionInfo)
                    )

                } catch (e: java.lang.Exception) {
                    println("Activity Launcher for registerForActivityResult")
                }
            }
        }
    private val resultLauncher2: c.f_2 =
        registerForActivityResult(d.d_2(0)) {

        }
    private val resultLauncher3: c.f_2 =
        registerForActivityResult(d.d_2(0)) {

        }


    private fun showIpAddress() {
        try {
            val wifiManager =
                requireActivity().getSystemService(Context.WIFI_SERVICE) as WifiManager
            val ipAddress = Formatter.formatIpAddress(wifiManager.connectionInfo.ipAddress)
            // Posting to the UI thread lets this method be called from any thread.
            requireActivity().runOnUiThread {
                binding.tvIp.text = ipAddress
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = HomeBinding.inflate(layoutInflater)
        requireActivity().window.statusBarColor = requireActivity().getColor(R.color.app_color)

        val sharedPrefs = requireActivity().getSharedPreferences("In_App_Purchase", Context.MODE_PRIVATE)
        // The flag defaults to true, so the pro entries stay visible until "Show_Ads" has been
        // stored as false.
        if (!sharedPrefs.getBoolean("Show_Ads", true)) {
            binding.lvPro.visibility = View.GONE
            binding.lvPro1.visibility = View.GONE
            binding.lvPro2.visibility = View.GONE
            binding.lvPro3.visibility = View.GONE
        }

        //Load-Native-Ads
        val obj = AdController(requireActivity())
        obj.showNativeAd(binding.flAdSpace, true)
        // The ad is read right after showNativeAd. If none is loaded yet, the ad view is hidden
        // and is not shown again here.
        val nativeAd = AdController.nativeAd
        if (nativeAd != null) {
            binding.tvAd.setNativeAd(nativeAd)
        }else binding.tvAd.visibility = View.GONE


        connectivityManager =
            requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkRequest: NetworkRequest =
            NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
        // Only networks with Wi-Fi transport reach networkCallback.
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)

        //DB Instance
        roomDB = RoomDB.getInstance(requireContext())
        //Clicks
        binding.apply {

            llTestSpeed.setOnClickListener {
                startActivity(Intent(requireActivity(), SpeedActivity::class.java))
            }

            tvRunWifiDiagnostics.setOnClickListener {
                startActivity(Intent(requireActivity(), WifiDiagnosticsActivity::class.java))

            }

            llAutoconnect.setOnClickListener {
                // With location off, the tap goes through checkPermissionForLocation instead of
                // opening the screen directly. The result of resultLauncher2 is ignored.
                if (!isLocationEnabled(requireContext())) {
                    checkPermissionForLocation(
                        requireContext(), resultLauncher2
                    )
                } else {
                    startActivity(Intent(requireActivity(), AutoConnectActivity::class.java))
                }
            }

            llMacAddressLookup.setOnClickListener {
                startActivity(Intent(requireActivity(), MacAddressActivity::class.java))
            }

            llQr.setOnClickListener {
                startActivity(Intent(requireActivity(), QrCodeActivity::class.java))
            }

            llPublicIpLookup.setOnClickListener {
                startActivity(Intent(requireActivity(), PublicIpActivity::class.java))
            }


            llSignalStrenght.setOnClickListener {
                startActivity(Intent(requireActivity(), SignalStrengthActivity::class.java))
            }

            llPing.setOnClickListener {
                startActivity(Intent(requireActivity(), PingIpActivity::class.java))
            }


            llWifiINterference.setOnClickListener {
                // Here the location prompt uses resultLauncher1, whose OK result opens
                // WifiInterferenceActivity rather than multiLanguageActivity.
                if (!isLocationEnabled(requireContext())) {
                    checkPermissionForLocation(
                        requireContext(), resultLauncher1
                    )
                } else {
                    startActivity(
                        Intent(
                            requireActivity(), multiLanguageActivity::class.java
                        )
                    )
                }
            }


            llWifiScanner.setOnClickListener {
                // The result of resultLauncher3 is ignored, so after the prompt the user taps
                // again to open the scanner.
                if (!isLocationEnabled(requireContext())) {
                    checkPermissionForLocation(
                        requireContext(), resultLauncher3
                    )
                } else {
                    startActivity(
                        Intent(
                            requireActivity(), wifiScanerActivity::class.java
                        )
                    )
                }
            }


            llScanForDevices.setOnClickListener {
                startActivity(
                    Intent(
                        requireActivity(), ScanforDeviceActivity::class.java
                    )
                )
            }
        }


        return binding.root
    }


    override fun onStop() {
        super.onStop()
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    override fun onResume() {
        super.onResume()
        val wifiManager: WifiManager =
            requireActivity().getSystemService(Context.WIFI_SERVICE) as WifiManager
        // LoadDiagnosticsCoroutine reads wifiInfo, so this assignment must happen before the
        // launch below. Otherwise the lateinit property throws on first resume.
        @Suppress("DEPRECATION") wifiInfo = wifiManager.connectionInfo

        roomDB = RoomDB.getInstance(requireContext())
        // SSID without quotes; the result is not used
        wifiInfo.ssid?.trim()?.replace("\"", "")


        // The DAO query runs on the IO dispatcher, off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            LoadDiagnosticsCoroutine().run()
        }


        val connectivityManager =
            requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)

        val isWifiConnected: Boolean = java.lang.Boolean.valueOf(wifi!!.isConnected)

        if (isWifiConnected) {
            showIpAddress()
        }
    }

    /**
     * Reads the current signal level and the first stored diagnostic row. Any exception is printed
     * and leaves the views unchanged.
     */
    inner class LoadDiagnosticsCoroutine : Runnable {
        override fun run() {
            try {
                val wifiRss = ApInformation.getRssDbm(requireActivity(), wifiInfo)
                println("wifiRss-------------$wifiRss")
                val getWifiInformation = roomDB.WifiDiagnosticDao().getWifiInformation()
                println("FinalList-------------$getWifiInformation")
                // If the table is empty, the views keep their defaults. When it has rows, only the
                // first one is used.
                if (getWifiInformation.isNotEmpty()) {
                    val wifiInformation = getWifiInformation[0]
                    println("wifiRss--------CArbogaInfoma-----$wifiRss")
                    binding.tvLocation.text = wifiInformation?.area
                    // The diagnostics panel replaces the signal, ping and public IP entries only
                    // when the current RSSI is at or above the stored carbogaModel value.
                    if (wifiRss >= wifiInformation?.carbogaModel) {
                        println("wifiRss--------Go-inside-----$wifiRss")
                        binding.llData.visibility = View.VISIBLE
                        binding.llSignalStrenght.visibility = View.GONE
                        binding.llPing.visibility = View.GONE
                        binding.llPublicIpLookup.visibility = View.GONE

                        binding.apply {
                            tvDns.text = wifiInformation?.DNS
                            tvGateway.text = wifiInformation?.gatewayIp
                            tvServiceProvider.text = wifiInformation?.serviceProvider
                            if (wifiInformation != null) {
                                tvDownloadSpeed.text =
                                    wifiInformation.downloadSpeedSpeed.toString()
                            }
                            // When wifiInformation is null, toString on the null value shows the
                            // text "null".
                            tvUploadSpeed.text = wifiInformation?.uploadSpeedSpeed.toString()
                            tvLastDiagnosis.text = wifiInformation?.WifiLastDiagnosis.toString()
                            tvPublicIp.text = wifiInformation?.publicIP.toString()
                        }
                    }
                }
            } catch (e: Exception) {
                println("Coroutine $e")
            }
        }
    }

}
