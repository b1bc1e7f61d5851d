/*
 * Handles clicks on the public IP lookup screen, choosing a branch from the action code given at
 * construction. Code 1 opens a history bottom sheet, loads saved addresses into it on an IO
 * coroutine and wires its delete-all icon to DialogActionClickListener2 code 2; code 0 goes back.
 * Code 2 fetches the device's own public IP from ipify through a one-shot Volley queue and passes
 * it to the activity's lookUp. Any other code joins the four typed octets into a dotted address
 * for lookUp. Both lookup paths first check that the active network reports Wi-Fi, cellular or
 * Ethernet transport.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R

/**
 * One instance per button; its action code never changes, so that button always runs the same
 * branch.
 */
class IpLookupClickListener(val activity: PublicIpLookupActivity, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {

        when (action) {
            1 -> {
                try {
                    activity.apply {
                        // A new sheet is built on every tap, so repeated taps each get their own
                        // dialog and their own load job.
                        val bottomSheetDialog = BottomSheetDialog(activity)
                        val view = LayoutInflater.from(activity)
                            .inflate(R.layout.custom_bottomsheet_history, null)
                        bottomSheetDialog.setContentView(view)
                        bottomSheetDialog.setCancelable(true)
                        bottomSheetDialog.setCanceledOnTouchOutside(true)
                        // Showing is skipped while the activity is finishing, but the load job
                        // below is started either way.
                        if (!activity.isFinishing && !bottomSheetDialog.isShowing)
                            bottomSheetDialog.show()
                        CoroutineScope(Dispatchers.IO).launch {
                            // The load runs off the main thread and receives the sheet, so it
                            // fills the list itself.
                            activity.loadIpAddressesCoroutine(bottomSheetDialog)
                        }
                        // The cancel icon is optional through ?., but the delete-all icon is
                        // required and throws if the layout lacks it.
                        bottomSheetDialog.findViewById<View>(R.id.iv_cancel)
                            ?.setOnClickListener { bottomSheetDialog.dismiss() }
                        bottomSheetDialog.findViewById<View>(R.id.iv_deleteAllHistory)!!
                            .setOnClickListener(
                                DialogActionClickListener2(
                                    activity,
                                    2,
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
                        // Going through the back dispatcher lets any registered back callbacks run
                        // before the screen closes.
                        onBackPressedDispatcher.onBackPressed()
                    }
                } catch (e: Exception) {
                    throw e
                }
            } 2 -> {
                activity.apply {
                    // True only when an active network exists and reports Wi-Fi, cellular or
                    // Ethernet transport; this checks the link type, not whether the internet is
                    // actually reachable.
                    val isInternetConnectedNew: Boolean = run {
                        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetwork = connectivityManager.activeNetwork
                        val networkCapabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
                        (activeNetwork != null && networkCapabilities != null &&
                                (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)))
                    }

                    if (isInternetConnectedNew) {
                        // Instantiate the RequestQueue.
                        val queue = Volley.newRequestQueue(applicationContext)
                        // The JSON form of the ipify endpoint returns an object whose ip field
                        // holds the caller's public address, read below with getString.
                        val url = "https://api.ipify.org?format=json"
                        // While the request runs, the result area is hidden and the progress bar
                        // shown; the error path below restores both.
                        binding.resultLayout.visibility = View.GONE
                        binding.progressBar.visibility = View.VISIBLE

                        // Request a JSON response from the provided URL.
                        val stringRequest = JsonObjectRequest(
                            Request.Method.GET, url, null as JSONObject?,
                            Response.Listener<JSONObject> { response ->
                                // The queue serves this one request; stopping it ends its threads.
                                queue.stop()
                                // On success the fetched address goes to the same lookUp used for
                                // typed addresses, so both paths share one lookup routine.
                                lookUp(response.getString("ip"))
                            },
                            Response.ErrorListener {
                                queue.stop()
                                binding.resultLayout.visibility = View.VISIBLE
                                binding.progressBar.visibility = View.GONE
                            }
                        )
                        // Adding the request to the queue starts it; Volley delivers both
                        // callbacks on the main thread, which is why they can change views
                        // directly.
                        queue.add(stringRequest)
                    } else {
                        Snackbar.make(
                            binding.root,
                            getString(R.string.check_your_internet),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            else -> {
                activity.apply {
                    try {
                        // Each field is trimmed, so spaces around the digits are dropped before
                        // the emptiness check.
                        val value1 =
                            binding.etIp1.text.toString()
                                .trim()
                        val value2 =
                            binding.etIp2.text.toString()
                                .trim()
                        val value3 =
                            binding.etIp3.text.toString()
                                .trim()
                        val value4 =
                            binding.etIp4.text.toString()
                                .trim()
                        // Only emptiness is checked; the text is not parsed or range-checked
                        // before lookUp.
                        if (value1.isNotEmpty() && value2.isNotEmpty() && value3.isNotEmpty() && value4.isNotEmpty()) {
                            val isInternetConnectedNew =
                                run {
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
                                // The keyboard is hidden first; fields 192, 168, 0 and 1 then
                                // produce the address 192.168.0.1.
                                hideKeyboard(binding.tvLookUp)
                                lookUp("$value1.$value2.$value3.$value4")
                            } else {
                                Snackbar.make(
                                    binding.root,
                                    getString(R.string.check_your_internet),
                                    Snackbar.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            // Shown when any of the four fields is empty after trimming.
                            Toast.makeText(
                                activity,
                                getString(R.string.please_enter_ip_address),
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
