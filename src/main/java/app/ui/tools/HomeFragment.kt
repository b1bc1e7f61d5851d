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
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R

class HomeFragment : Fragment() {

    lateinit var wifiInfo: WifiInfo
    lateinit var binding: HomeBinding
    lateinit var connectivityManager: ConnectivityManager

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


        return binding.root
    }

    companion object {
        @JvmField
        var REQUEST_CODE = 0
    }
}
