/*
 * Handles outcomes for the home fragment. onActivityResult uses kind to pick which permission
 * result it is handling, while the two network listeners ignore kind and only fill the IP address
 * label. A granted camera result opens the QR scanner, and a granted result for any kind other
 * than 0 or 1 shows the current Wi-Fi connection; denials lead to dialogs. The class keeps no
 * state of its own; everything it changes lives on owner and its binding.
 */
package app.ui.tools

import android.annotation.SuppressLint
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R
import androidx.activity.result.ActivityResultCallback

// kind selects which permission result or network reply this callback handles
class HomeResultCallback(private val owner: HomeFragment, private val kind: Int) :
    ActivityResultCallback, com.android.volley.Response.Listener<Any>, com.android.volley.Response.ErrorListener {
    @SuppressLint("SetTextI18n")
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 is the camera result. On denial the dialog cannot be closed with back or
                // an outside touch, so the user must press one of its two buttons.
                if (result as Boolean) {
                    owner.startActivity(android.content.Intent(owner.requireContext(), wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.QrCodeActivity::class.java))
                } else {
                    val b = MaterialAlertDialogBuilder(owner.requireContext())
                    b.setTitle("Camera Permission")
                    b.setMessage("This app needs camera permission to function. Please grant permission to continue.")
                    b.setCancelable(false)
                    b.setPositiveButton("Grant Permission", PermissionDialogClickListener(owner, 0))
                    b.setNegativeButton("Cancel", wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.DismissDialogListener(6))
                    b.show()
                }
            }
            1 -> {
                // Only a denial is acted on; a granted result leaves the screen as it is.
                if (!(result as Boolean)) app.wifi.PermissionHelper.showPermissionDialog(owner.requireActivity(), PermissionRequestAction(owner, 1))
            }
            else -> {
                if (result as Boolean) {
                    // This is the same connected-state update as WifiStatusRunnable kind 1: it
                    // stores the connection info, then fully enables the actions block.
                    owner.wifiInfo = (owner.requireActivity().getSystemService(android.content.Context.WIFI_SERVICE) as android.net.wifi.WifiManager).connectionInfo
                    owner.binding.tvWifiName.text = owner.wifiInfo.ssid
                    owner.binding.ivWifiStatus.setImageResource(R.drawable.ic_wifi_connected)
                    owner.binding.connectedActions.isEnabled = true
                    owner.binding.connectedActions.alpha = 1.0f
                } else {
                    app.wifi.PermissionHelper.showPermissionDialog(owner.requireActivity(), PermissionRequestAction(owner, 9))
                }
            }
        }
    }
    @SuppressLint("SetTextI18n")
    override fun onErrorResponse(error: com.android.volley.VolleyError) { owner.binding.tvIpAddress.text = "--" }
    override fun onResponse(response: Any) {
        // The reply is expected to be a JSON object with an "ip" string. A different type or a
        // missing key is caught and only logged, so the label keeps its old text. A transport
        // error instead sets "--" through onErrorResponse.
        try { owner.binding.tvIpAddress.text = (response as org.json.JSONObject).getString("ip") } catch (e: Exception) { e.printStackTrace() }
    }
}
