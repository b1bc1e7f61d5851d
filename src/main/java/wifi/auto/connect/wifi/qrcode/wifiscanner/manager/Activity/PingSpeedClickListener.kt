/*
 * Handles clicks on the ping screen, choosing the action from the type number given at
 * construction. Type 0 goes back, and type 1 opens a history bottom sheet and starts
 * PingSpeedLoader on an IO coroutine. Type 2 pings the trimmed IP the user typed, type 3 the
 * literal "Gateway", type 4 one fixed web address, and any other value a second fixed address.
 * Each ping path first checks that the active network has Wi-Fi, cellular or Ethernet transport.
 * It then starts PingSpeedViewActivity with the target under the "Ping" extra, or shows a
 * no-internet snackbar.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import android.content.Context
import android.content.Intent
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

/**
 * The type is read on every click but never reassigned, so one listener always performs the same
 * action.
 */
class PingSpeedClickListener(private val activity: PingSpeedActivity, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Going through the dispatcher lets any registered back callbacks run, just as a
                // system back press would.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            2 -> {
                // Input made only of whitespace counts as empty.
                if (activity.binding.ipEditText.text.toString().trim().isEmpty()) {
                    // The user stays on this screen, and no ping activity is started while the
                    // field is blank.
                    Toast.makeText(
                        activity.applicationContext,
                        "Please Enter Valid IP",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The same connectivity check is repeated in each ping branch, so a change to
                    // what counts as connected must be made in all four.
                    val connectivityManager =
                        activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = connectivityManager.activeNetwork
                    // When there is no active network, this yields no capabilities object, and
                    // isConnected below is then false.
                    val activeNetwork = connectivityManager.getNetworkCapabilities(network)
                    // This is true only if capabilities exist and include Wi-Fi, cellular or
                    // Ethernet transport; a network with only other transports counts as not
                    // connected.
                    val isConnected = (activeNetwork != null && (activeNetwork.hasTransport(
                        NetworkCapabilities.TRANSPORT_WIFI
                    ) || activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || activeNetwork.hasTransport(
                        NetworkCapabilities.TRANSPORT_ETHERNET
                    ))
                            )

                    if (isConnected) {
                        val intent =
                            Intent(activity, PingSpeedViewActivity::class.java).putExtra(
                                "Ping",
                                activity.binding.ipEditText.text.toString().trim()
                            )
                        activity.startActivity(intent)
                    } else {
                        Snackbar.make(
                            activity.binding.root,
                            activity.getString(R.string.check_your_internet),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            // There is no input to validate, so only connectivity is checked; the literal
            // "Gateway" is passed as the target, for PingSpeedViewActivity to interpret.
            3 -> {
                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork
                val activeNetwork = connectivityManager.getNetworkCapabilities(network)
                val isConnected = (activeNetwork != null && (activeNetwork.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI
                ) || activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || activeNetwork.hasTransport(
                    NetworkCapabilities.TRANSPORT_ETHERNET
                ))
                        )
                if (isConnected) {
                    val intent =
                        Intent(activity, PingSpeedViewActivity::class.java).putExtra(
                            "Ping",
                            "Gateway"
                        )
                    activity.startActivity(intent)
                } else {
                    Snackbar.make(
                        activity.binding.root,
                        activity.getString(R.string.check_your_internet),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
            // The target here is a full URL with a scheme, unlike the bare IP or "Gateway" of the
            // other paths, so the receiving screen gets several forms under the same key.
            4 -> {
                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork
                val activeNetwork = connectivityManager.getNetworkCapabilities(network)
                val isConnected = (activeNetwork != null && (activeNetwork.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI
                ) || activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || activeNetwork.hasTransport(
                    NetworkCapabilities.TRANSPORT_ETHERNET
                ))
                        )
                if (isConnected) {
                    val intent =
                        Intent(activity, PingSpeedViewActivity::class.java).putExtra(
                            "Ping",
                            "https://www.google.com"
                        )
                    activity.startActivity(intent)
                } else {
                    Snackbar.make(
                        activity.binding.root,
                        activity.getString(R.string.check_your_internet),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
            // No connectivity check is made, since nothing is pinged on this path.
            1 -> {
                val dialog = BottomSheetDialog(activity)
                dialog.setContentView(
                    LayoutInflater.from(activity).inflate(R.layout.custom_bottomsheet_history, null)
                )
                // Back presses and taps outside the sheet both dismiss it, in addition to the
                // cancel icon wired below.
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)
                dialog.show()

                // If the layout has no iv_cancel view, the safe call skips the listener and the
                // sheet can still be closed by back or an outside tap.
                dialog.findViewById<View>(R.id.iv_cancel)?.setOnClickListener(
                    DismissDialogClickListener(dialog, 2)
                )

                // The loader runs on a fresh IO scope while the sheet is already showing, and it
                // receives the dialog so it can fill it.
                CoroutineScope(Dispatchers.IO).launch {
                    wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.PingSpeedLoader(activity, dialog)
                }

                // Unlike iv_cancel, this lookup uses !!, so a layout without iv_deleteAllHistory
                // throws here.
                dialog.findViewById<View>(R.id.iv_deleteAllHistory)!!
                    .setOnClickListener(DialogActionClickListener2(dialog, activity, 1))
            }
            else -> {
                // Any type not matched above, including negative numbers, lands here and pings the
                // second fixed address.
                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork
                val activeNetwork = connectivityManager.getNetworkCapabilities(network)
                val isConnected = (activeNetwork != null && (activeNetwork.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI
                ) || activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || activeNetwork.hasTransport(
                    NetworkCapabilities.TRANSPORT_ETHERNET
                ))
                        )
                if (isConnected) {
                    val intent =
                        Intent(activity, PingSpeedViewActivity::class.java).putExtra(
                            "Ping",
                            "https://www.tp-link.com"
                        )
                    activity.startActivity(intent)
                } else {
                    Snackbar.make(
                        activity.binding.root,
                        activity.getString(R.string.check_your_internet),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }

        }
    }

}
