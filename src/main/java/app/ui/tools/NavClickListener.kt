/*
 * Opens one home screen tool per click, chosen by kind. Most tools first check location
 * permission, or camera permission for kind 4. If it is granted, the target activity starts
 * directly. If it is missing, a PermissionRequestAction with a separate numeric code goes to
 * PermissionHelper. Several tools also read the "Show_Ads" flag from the "In_App_Purchase"
 * preferences. While that flag is true, they open ProActivity and pass the real target's name in
 * the "NextIntent" extra. Two tools also need an active Wi-Fi connection, and they show a snackbar
 * when there is none.
 */
package app.ui.tools

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

// kind selects which home screen tool this click opens
class NavClickListener(private val owner: HomeFragment, private val kind: Int) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (kind) {
            0 -> {
                // A checkSelfPermission result of 0 is PERMISSION_GRANTED. Every permission check
                // in this method compares against that value.
                if (ContextCompat.checkSelfPermission(owner.requireActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
                    val intent = android.content.Intent(owner.requireContext(), wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.TestSpeedActivity::class.java)
                    owner.startActivity(intent)
                } else {
                    // The request codes passed on do not match the click kind: kinds 0, 1, 4, 6, 8
                    // and 9 pass 2, 4, 5, 6, 7 and 8, and the fallback passes 3.
                    app.wifi.PermissionHelper.showPermissionDialog(owner.requireActivity(), PermissionRequestAction(owner, 2))
                }
            }
            1 -> {
                if (ContextCompat.checkSelfPermission(owner.requireActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
                    val cm = owner.requireContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
                    // getNetworkCapabilities returns null when there is no active network, so the
                    // null check sends that case to the snackbar as well.
                    val caps = cm.getNetworkCapabilities(cm.activeNetwork)
                    if (caps != null && caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI)) {
                        // The preference defaults to true, so if the flag was never written the
                        // user goes to ProActivity, with "RunDiagnosticsActivity" as the next
                        // target.
                        if (owner.requireActivity().getSharedPreferences("In_App_Purchase", android.content.Context.MODE_PRIVATE).getBoolean("Show_Ads", true)) {
                            owner.startActivity(android.content.Intent(owner.requireContext(), wifi.auto.connect.wifi.qrcode.wifiscanner.manager.ProActivity::class.java).putExtra("NextIntent", "RunDiagnosticsActivity"))
                        } else {
                            owner.startActivity(android.content.Intent(owner.requireContext(), wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.RunDiagnosticsActivity::class.java))
                        }
                    } else {
                        Snackbar.make(owner.binding.rootView, owner.requireContext().resources.getString(R.string.no_wifi_connected), Snackbar.LENGTH_SHORT).show()
                    }
                } else {
                    app.wifi.PermissionHelper.showPermissionDialog(owner.requireActivity(), PermissionRequestAction(owner, 4))
                }
            }
            2 -> {
                // API level 29 (Q) and above opens Above10Screen with FLAG_ACTIVITY_CLEAR_TOP.
                // That flag closes any activities above an existing instance of that screen in the
                // task. Older versions open WifiAutoActivity, which needs no permission check
                // here.
                val intent = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
                    android.content.Intent(owner.requireContext(), wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.auto.Above10Screen::class.java).addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)
                else android.content.Intent(owner.requireContext(), wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.auto.WifiAutoActivity::class.java)
                owner.startActivity(intent)
            }
            // Kinds 3, 5 and 7 open their tools without any permission check.
            3 -> owner.startActivity(android.content.Intent(owner.requireContext(), wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.MacAddressActivity::class.java))
            4 -> {
                // Unlike the other tools, a missing camera permission shows an inline custom
                // dialog here rather than PermissionHelper's dialog.
                if (ContextCompat.checkSelfPermission(owner.requireActivity(), android.Manifest.permission.CAMERA) == 0) {
                    owner.startActivity(android.content.Intent(owner.requireContext(), wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.QrCodeActivity::class.java))
                } else {
                    val activity = owner.requireActivity()
                    val action = PermissionRequestAction(owner, 5)
                    val dialog = Dialog(activity)
                    val dialogView = LayoutInflater.from(activity).inflate(R.layout.custom_camera_permission_dialog, null)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    // The window background is made transparent so that only the inflated layout
                    // is drawn.
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.setContentView(dialogView)
                    dialog.setCancelable(true)
                    // Back still cancels the dialog because setCancelable is true, but a touch
                    // outside it does not.
                    dialog.setCanceledOnTouchOutside(false)
                    val params = WindowManager.LayoutParams()
                    // The current window attributes are copied first, so only width and height
                    // change when they are written back.
                    params.copyFrom(dialog.window!!.attributes)
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    dialog.window!!.attributes = params
                    // The dialog is shown only while the activity is not finishing and the dialog
                    // is not already on screen.
                    if (!activity.isFinishing && !dialog.isShowing) {
                        dialog.show()
                    }
                    // findViewById works after setContentView even if the dialog was never shown.
                    // The OK button hands the dialog and the request action with code 5 to
                    // DialogButtonListener.
                    dialog.findViewById<View>(R.id.tv_ok).setOnClickListener(app.wifi.DialogButtonListener(dialog, action, 1))
                }
            }
            5 -> owner.startActivity(android.content.Intent(owner.requireContext(), wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.PublicIpLookupActivity::class.java))
            6 -> {
                if (ContextCompat.checkSelfPermission(owner.requireActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
                    val cm = owner.requireActivity().getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
                    // This tool checks for Wi-Fi with getNetworkInfo(TYPE_WIFI).isConnected, while
                    // kind 1 checks the active network's transport. Both show the same snackbar
                    // when Wi-Fi is absent.
                    if (cm.getNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI)!!.isConnected) owner.startActivity(android.content.Intent(owner.requireContext(), wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.SignalStrengthMeterActivity::class.java))
                    else Snackbar.make(owner.binding.rootView, owner.requireContext().resources.getString(R.string.no_wifi_connected), Snackbar.LENGTH_SHORT).show()
                } else {
                    app.wifi.PermissionHelper.showPermissionDialog(owner.requireActivity(), PermissionRequestAction(owner, 6))
                }
            }
            7 -> {
                // The Show_Ads gate works the same way for kinds 1, 7, 8 and 9; only the
                // "NextIntent" name changes. Kind 7 is the only one without a permission check
                // first.
                if (owner.requireActivity().getSharedPreferences("In_App_Purchase", android.content.Context.MODE_PRIVATE).getBoolean("Show_Ads", true)) {
                    owner.startActivity(android.content.Intent(owner.requireContext(), wifi.auto.connect.wifi.qrcode.wifiscanner.manager.ProActivity::class.java).putExtra("NextIntent", "PingSpeedActivity"))
                } else {
                    owner.startActivity(android.content.Intent(owner.requireContext(), wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.PingSpeedActivity::class.java))
                }
            }
            8 -> {
                if (ContextCompat.checkSelfPermission(owner.requireActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
                    if (owner.requireActivity().getSharedPreferences("In_App_Purchase", android.content.Context.MODE_PRIVATE).getBoolean("Show_Ads", true)) {
                        owner.startActivity(android.content.Intent(owner.requireContext(), wifi.auto.connect.wifi.qrcode.wifiscanner.manager.ProActivity::class.java).putExtra("NextIntent", "WifiInterferenceActivity"))
                    } else {
                        owner.startActivity(android.content.Intent(owner.requireContext(), wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.WifiInterferenceActivity::class.java))
                    }
                } else {
                    app.wifi.PermissionHelper.showPermissionDialog(owner.requireActivity(), PermissionRequestAction(owner, 7))
                }
            }
            9 -> {
                if (ContextCompat.checkSelfPermission(owner.requireActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
                    if (owner.requireActivity().getSharedPreferences("In_App_Purchase", android.content.Context.MODE_PRIVATE).getBoolean("Show_Ads", true)) {
                        owner.startActivity(android.content.Intent(owner.requireContext(), wifi.auto.connect.wifi.qrcode.wifiscanner.manager.ProActivity::class.java).putExtra("NextIntent", "WifiScannerActivity"))
                    } else {
                        owner.startActivity(android.content.Intent(owner.requireContext(), wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.WifiScannerActivity::class.java))
                    }
                } else {
                    app.wifi.PermissionHelper.showPermissionDialog(owner.requireActivity(), PermissionRequestAction(owner, 8))
                }
            }
            else -> {
                // Any kind outside 0 to 9 ends up here and opens ScanForDeviceActivity, guarded by
                // location permission.
                if (ContextCompat.checkSelfPermission(owner.requireActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
                    owner.startActivity(android.content.Intent(owner.requireContext(), wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.ScanForDeviceActivity::class.java))
                } else {
                    app.wifi.PermissionHelper.showPermissionDialog(owner.requireActivity(), PermissionRequestAction(owner, 3))
                }
            }
        }
    }
}
