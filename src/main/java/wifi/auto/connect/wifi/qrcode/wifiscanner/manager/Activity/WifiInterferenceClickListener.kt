/*
 * Handles clicks on the Wi-Fi interference screen, picking behavior from the action code given at
 * construction. Code 0 goes back, code 1 opens a bottom-sheet history dialog, code 2 opens the
 * system Wi-Fi settings, and any other code opens the details screen only when Wi-Fi is usable.
 * For code 1 the sheet is shown first, and saved interference results are then loaded into it on
 * an IO coroutine, so they fill a sheet that is already visible.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R

class WifiInterferenceClickListener(
    private val activity: WifiInterferenceActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Going through the dispatcher lets any registered back callbacks run before the
                // default finish.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                val dialog = BottomSheetDialog(activity)
                val view = LayoutInflater.from(activity).inflate(R.layout.custom_bottomsheet_history, null)
                dialog.setContentView(view)
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)

                // The dialog is not shown when the activity is closing, because its window is
                // being torn down.
                if (!activity.isFinishing && !dialog.isShowing) {
                    dialog.show()
                }
                // Load the saved history in the background and fill the sheet
                CoroutineScope(Dispatchers.IO).launch {
                    WifiInterferenceLoader(activity, dialog)
                }
                dialog.findViewById<View>(R.id.iv_cancel)?.setOnClickListener(DismissDialogClickListener(dialog, 7))
                dialog.findViewById<View>(R.id.iv_deleteAllHistory)!!.setOnClickListener(
                    DialogActionClickListener2(dialog, activity, 6)
                )
            }
            2 -> {
                activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
            else -> {
                val wifiManager = activity.getSystemService(Context.WIFI_SERVICE) as WifiManager
                // Wi-Fi counts as unusable when it is disabled or when networkId is -1, meaning no
                // network is joined. For example, with the radio on but no network joined, the
                // check fails and the toast appears.
                if (!wifiManager.isWifiEnabled || wifiManager.connectionInfo.networkId == -1) {
                    Toast.makeText(
                        activity,
                        R.string.check_your_wifi_connection, Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val intent = Intent(
                        activity,
                        WifiInterferenceDetailsActivity::class.java
                    )
                    activity.startActivity(intent)
                }
            }
        }
    }

}
