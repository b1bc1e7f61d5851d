/*
 * Applies one Wi-Fi state change to the home screen, chosen by kind, and touches views and toasts,
 * so it is meant for the main thread. Kinds 0 and 1 set the disconnected and connected looks.
 * Kinds 2 and 3 first show the info block, then pass to kind 0 or kind 1 through runOnUiThread.
 */
package app.ui.tools

import android.annotation.SuppressLint
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R
import androidx.core.content.ContextCompat

// kind selects which Wi-Fi state update this runnable applies to the screen
class WifiStatusRunnable(private val owner: HomeFragment, private val kind: Int) : Runnable {
    @SuppressLint("SetTextI18n")
    override fun run() {
        when (kind) {
            0 -> {
                owner.binding.tvWifiName.text = "Not connected to Wi-Fi"
                owner.binding.ivWifiStatus.setImageResource(R.drawable.ic_wifi_not_connected)
                // Disabling the actions block and drawing it at half opacity marks the
                // Wi-Fi-dependent tools as unavailable. Kind 1 sets alpha back to 1.0f.
                owner.binding.connectedActions.isEnabled = false
                owner.binding.connectedActions.alpha = 0.5f
            }
            1 -> {
                // Reading connectionInfo is gated on location permission; without it a permission
                // dialog is shown instead. showIpAddress below runs in both cases.
                if (ContextCompat.checkSelfPermission(owner.requireActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
                    owner.wifiInfo = (owner.requireActivity().getSystemService(android.content.Context.WIFI_SERVICE) as android.net.wifi.WifiManager).connectionInfo
                    owner.binding.tvWifiName.text = owner.wifiInfo.ssid
                    owner.binding.ivWifiStatus.setImageResource(R.drawable.ic_wifi_connected)
                    owner.binding.connectedActions.isEnabled = true
                    owner.binding.connectedActions.alpha = 1.0f
                } else {
                    app.wifi.PermissionHelper.showPermissionDialog(owner.requireActivity(), PermissionRequestAction(owner, 0))
                }
                owner.showIpAddress()
            }
            2 -> {
                android.widget.Toast.makeText(owner.requireContext(), "Wi-Fi connection lost", android.widget.Toast.LENGTH_SHORT).show()
                owner.binding.wifiInfoLayout.visibility = android.view.View.VISIBLE
                // When called on the main thread, runOnUiThread runs the nested runnable at once.
                // The toast, visibility change and disconnected look then happen in one pass.
                owner.requireActivity().runOnUiThread(WifiStatusRunnable(owner, 0))
            }
            3 -> {
                owner.binding.wifiInfoLayout.visibility = android.view.View.VISIBLE
                owner.requireActivity().runOnUiThread(WifiStatusRunnable(owner, 1))
            }
            else -> {
                android.widget.Toast.makeText(owner.requireContext(), "Please start Wi-Fi", android.widget.Toast.LENGTH_SHORT).show()
                // GONE also removes the info block's space from the layout, unlike the VISIBLE set
                // by kinds 2 and 3.
                owner.binding.wifiInfoLayout.visibility = android.view.View.GONE
            }
        }
    }
}
