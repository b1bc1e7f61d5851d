/*
 * Handles clicks on the MAC address lookup screen, choosing a branch from the action code fixed at
 * construction. Code 1 opens a history bottom sheet, loads it through MacAddressLoadCoroutine on
 * an IO scope and wires delete-all to DialogActionClickListener2 code 0; code 0 goes back. Code 2
 * takes the first three octets of the connected Wi-Fi network's BSSID. Any other code builds the
 * same three-part prefix from typed two-character fields, and both paths pass a dash-joined string
 * to the activity's lookUp.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R

class MacAddressClickListener(val activity: MacAddressActivity, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            1 -> {
                try {
                    activity.apply {
                        val bottomSheetDialog = BottomSheetDialog(activity)
                        val view = LayoutInflater.from(activity)
                            .inflate(R.layout.custom_bottomsheet_history, null)
                        bottomSheetDialog.setContentView(view)
                        bottomSheetDialog.setCancelable(true)
                        bottomSheetDialog.setCanceledOnTouchOutside(true)
                        // Showing is skipped on a finishing activity, but the load job below
                        // starts regardless.
                        if (!activity.isFinishing && !bottomSheetDialog.isShowing)
                            bottomSheetDialog.show()
                        CoroutineScope(Dispatchers.IO).launch {
                            // The coroutine receives the sheet, so the list is filled inside it
                            // rather than here.
                            MacAddressLoadCoroutine(activity, bottomSheetDialog).run()
                        }
                        bottomSheetDialog.findViewById<View>(R.id.iv_cancel)
                            ?.setOnClickListener { bottomSheetDialog.dismiss() }

                        // A required view (!!); clearing is delegated to
                        // DialogActionClickListener2 code 0, which runs MacAddressClearCoroutine
                        // with this sheet.
                        bottomSheetDialog.findViewById<View>(R.id.iv_deleteAllHistory)!!
                            .setOnClickListener(
                                DialogActionClickListener2(
                                    activity,
                                    0,
                                    bottomSheetDialog
                                )
                            )
                    }
                } catch (e: Exception) {

                    throw e
                }
            }

            0 -> {
                try {
                    activity.apply {
                        // Uses the back dispatcher so registered back callbacks run before the
                        // screen closes.
                        onBackPressedDispatcher.onBackPressed()
                    }
                } catch (e: Exception) {
                    throw e
                }
            }

            2 -> {
                try {
                    activity.apply {
                        val connManager =
                            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // Unlike the typed path, this branch checks only that Wi-Fi is connected,
                        // because the BSSID comes from the current Wi-Fi link.
                        val mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                        if (mWifi!!.isConnected) {
                            // The BSSID is split on colons, and dropLastWhile removes any trailing
                            // empty pieces.
                            val bssid = wifiManager.connectionInfo.bssid.split(":")
                                .dropLastWhile { it.isEmpty() }.toTypedArray()
                            // Keeps the first three octets, the vendor prefix: a BSSID of
                            // a4:5e:60:12:34:56 becomes a4-5e-60.
                            lookUp("${bssid[0]}-${bssid[1]}-${bssid[2]}")
                        } else {
                            Snackbar.make(
                                binding.root,
                                getString(R.string.check_your_wifi_connection),
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    }
                } catch (e: Exception) {
                    throw e
                }
            }

            else -> {
                activity.apply {
                    try {
                        // Fields are not trimmed here, so a space counts toward the two-character
                        // length.
                        val value1 =
                            binding.etMac1.text.toString()
                        val value2 =
                            binding.etMac2.text.toString()
                        // Each of the three fields must be exactly two characters long; the
                        // characters are not checked for hex digits.
                        val value3 =
                            binding.etMac3.text.toString()

                        // Check if all values are valid
                        if (value1.isNotEmpty() && value1.length == 2 && value2.isNotEmpty() && value2.length == 2 && value3.isNotEmpty() && value3.length == 2) {
                            // Check internet connection
                            val isInternetConnectedNew =
                                run {
                                    // Same transport-based check as the IP screen: an active
                                    // network with Wi-Fi, cellular or Ethernet transport counts as
                                    // online.
                                    val connectivityManager =
                                        activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                    val activeNetwork = connectivityManager.activeNetwork
                                    val networkCapabilities = activeNetwork?.let {
                                        connectivityManager.getNetworkCapabilities(
                                            it
                                        )
                                    }
                                    activeNetwork != null && networkCapabilities != null &&
                                            (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                                    networkCapabilities.hasTransport(
                                                        NetworkCapabilities.TRANSPORT_CELLULAR
                                                    ) ||
                                                    networkCapabilities.hasTransport(
                                                        NetworkCapabilities.TRANSPORT_ETHERNET
                                                    ))
                                }

                            if (isInternetConnectedNew) {
                                // Fields 00, 1A and 2B produce 00-1A-2B, the same shape the BSSID
                                // branch builds.
                                lookUp("$value1-$value2-$value3")
                            } else {
                                Snackbar.make(
                                    binding.root,
                                    getString(R.string.check_your_internet),
                                    Snackbar.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            // Display a toast if any of the values are not valid
                            Toast.makeText(
                                activity,
                                getString(R.string.please_enter_mac_address),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: Exception) {
                        throw e
                    }
                }
            }
        }
    }
}
