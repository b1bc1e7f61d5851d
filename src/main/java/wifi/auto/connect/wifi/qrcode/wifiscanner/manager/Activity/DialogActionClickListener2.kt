/*
 * Handles clicks for several dialogs by branching on an integer action code, with owner and target
 * holding whatever objects that code expects. Most codes cast owner to a specific activity and
 * target to its bottom sheet, then start a history-clearing or loading job on a new IO coroutine
 * scope. Codes 1, 5 and 6 also switch the sheet to its empty state at once, without waiting for
 * that job. Code 8 handles a rating prompt, code 7 builds a Wi-Fi network info dialog from a
 * scanned model, and any unlisted code closes a dialog and finishes the activity along with those
 * below it in its task.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import app.repository.PasswordGeneratorRepository
import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.MainActivity
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiScannerModel
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * A click listener whose behaviour is fixed at construction, so the same instance always runs the
 * same branch.
 */
class DialogActionClickListener2 : View.OnClickListener {
    /**
     * Typed as Any and cast inside each branch, so passing the wrong kind of object for the chosen
     * code throws ClassCastException only when the view is clicked.
     */
    val target: Any
    /**
     * Usually the activity that owns the dialog; in the fallback branch it is the Dialog itself
     * and target is the MainActivity.
     */
    val owner: Any
    /**
     * Selects the branch in onClick: codes 0 to 8 each have their own branch, and every other
     * value falls to the close-app branch.
     */
    val action: Int

    /**
     * Stores the dialog as target and the activity as owner, giving the same field layout as the
     * other constructor with the arguments reordered.
     */
    constructor(dialog: BottomSheetDialog, activity: AppCompatActivity, action: Int) : super() {
        this.action = action
        this.target = dialog
        this.owner = activity
    }

    /**
     * Argument order is owner, action, target; a call such as (activity, 2, sheet) resolves here
     * because its first argument is not a BottomSheetDialog.
     */
    constructor(owner: Any, action: Int, target: Any) : super() {
        this.action = action
        this.owner = owner
        this.target = target
    }



    override fun onClick(v: View?) {
        when (action) {
            8 -> {
                try {
                    (owner as MainActivity).apply {
                        // A rating of 0 means none has been chosen, so the sheet stays open and a
                        // toast asks for one.
                        if (rating != 0) {
                            (this@DialogActionClickListener2.target as BottomSheetDialog).dismiss()
                            // Only a 5 opens the in-app review flow; any other nonzero rating just
                            // thanks the user.
                            when (rating) {
                                5 -> {
                                    try {
                                        val manager = ReviewManagerFactory.create(applicationContext ?: this)
                                        // requestReviewFlow is asynchronous; the review UI is
                                        // launched only if that request succeeds, and a failed
                                        // request is dropped without any feedback.
                                        manager.requestReviewFlow().addOnCompleteListener { task ->
                                            if (task.isSuccessful) {
                                                manager.launchReviewFlow(this, task.result)
                                                    .addOnCompleteListener { }
                                            }
                                        }
                                    } catch (e: Exception) {
                                        // Covers failures while creating the manager or requesting
                                        // the flow; exceptions raised later inside the completion
                                        // callbacks are not caught here.
                                        throw RuntimeException(e)
                                    }
                                }
                                else -> {
                                    Toast.makeText(this, "Thank you for rating.", Toast.LENGTH_SHORT).show()
                                }
                            }
                        } else {
                            Toast.makeText(this, "Please select the rating first.", Toast.LENGTH_SHORT).show()
                        }
                    }
                } catch (e: Exception) {
                    throw e
                }
            }
            7 -> {
                try {
                    val repository = owner as PasswordGeneratorRepository
                    val model = target as WifiScannerModel
                    repository.apply {

                        // Builds a fresh dialog on the repository's activity for every click;
                        // nothing is kept between taps.
                        val dialogInfoWifiNetworkList1 =
                            Dialog(activity)
                        dialogInfoWifiNetworkList1.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        // A transparent window background lets the custom layout's own background
                        // show instead of the default dialog frame.
                        dialogInfoWifiNetworkList1.window!!.setBackgroundDrawable(
                            ColorDrawable(Color.TRANSPARENT)
                        )
                        dialogInfoWifiNetworkList1.setContentView(R.layout.custom_wifi_scanner_info_dialog)
                        // The back button closes the dialog, but a tap outside it does not.
                        dialogInfoWifiNetworkList1.setCancelable(true)
                        dialogInfoWifiNetworkList1.setCanceledOnTouchOutside(false)
                        // Copying the current attributes first keeps the other window settings, so
                        // only the size changes: full screen width, and a height that fits the
                        // content.
                        val lp = WindowManager.LayoutParams()
                        lp.copyFrom(dialogInfoWifiNetworkList1.window!!.attributes)
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                        dialogInfoWifiNetworkList1.window!!.attributes = lp
                        dialogInfoWifiNetworkList1.show()

                        // Views are filled after show(); this works because setContentView has
                        // already inflated them, and the new text appears on the visible dialog.
                        dialogInfoWifiNetworkList1.findViewById<TextView>(R.id.tv_ssid).text =
                            model.ssid
                        dialogInfoWifiNetworkList1.findViewById<TextView>(R.id.tv_bssid).text =
                            model.bssid
                        // Hides the band row for every network shown through this dialog.
                        dialogInfoWifiNetworkList1.findViewById<LinearLayout>(R.id.ll_band).visibility =
                            View.GONE
                        dialogInfoWifiNetworkList1.findViewById<TextView>(R.id.tv_family).text =
                            model.family
                        dialogInfoWifiNetworkList1.findViewById<TextView>(R.id.tv_band).text =
                            model.band
                        dialogInfoWifiNetworkList1.findViewById<TextView>(R.id.tv_signal).text =
                            model.signal
                        dialogInfoWifiNetworkList1.findViewById<TextView>(R.id.tv_channel).text =
                            model.channel
                        dialogInfoWifiNetworkList1.findViewById<TextView>(R.id.tv_channelAmplitude).text =
                            model.channel_amplitude
                        dialogInfoWifiNetworkList1.findViewById<TextView>(R.id.tv_distance).text =
                            model.distance
                        dialogInfoWifiNetworkList1.findViewById<TextView>(R.id.tv_security).text =
                            model.security
                        // The cancel icon is wired to DismissDialogClickListener with this dialog
                        // and code 1.
                        dialogInfoWifiNetworkList1.findViewById<View>(R.id.iv_cancel).setOnClickListener(DismissDialogClickListener(dialogInfoWifiNetworkList1,1))
                    }
                } catch (e: Exception) {
                    throw e
                }
            }
            6 -> {
                val dialog1 = target as BottomSheetDialog
                val wifiInterferenceActivity = owner as WifiInterferenceActivity
                // The clear job runs on a new IO scope and the views below are switched without
                // waiting, so the empty state shows even before the delete finishes.
                CoroutineScope(Dispatchers.IO).launch {
                    WifiInterferenceHistoryClearCoroutine(wifiInterferenceActivity)
                }
                // Both views must exist in the sheet's layout; the !! throws if either is missing.
                dialog1.findViewById<View>(R.id.tv_noHistoryFound)!!.visibility = View.VISIBLE
                dialog1.findViewById<View>(R.id.rv_qrHistory)!!.visibility = View.GONE
            }
            5 -> {
                val dialog1 = target as BottomSheetDialog
                val testSpeedActivity = owner as TestSpeedActivity
                CoroutineScope(Dispatchers.IO).launch {
                    testSpeedActivity.TestSpeedClearCoroutine()
                }
                try {
                    // A missing RecyclerView is skipped through ?., but the empty-state text below
                    // is still required by !!.
                    dialog1.findViewById<RecyclerView>(R.id.rv_qrHistory)?.visibility =
                        View.GONE
                } catch (e: Exception) {
                    throw e
                }
                dialog1.findViewById<View>(R.id.tv_noHistoryFound)!!.visibility =
                    View.VISIBLE
            }
            4 -> {
                val qrCodeDetailsActivity = owner as QrCodeDetailsActivity
                val dialog1 = target as BottomSheetDialog
                // The loader receives the sheet itself, so any view changes for this code happen
                // inside it rather than here.
                CoroutineScope(Dispatchers.IO).launch { QrCodeDetailsLoader(qrCodeDetailsActivity, dialog1) }
            }

            3 -> {
                val qrCodeActivity = owner as QrCodeActivity
                val dialog1 = target as BottomSheetDialog
                CoroutineScope(Dispatchers.IO).launch {
                    // As with code 4, the sheet is handed over and no view is changed in this
                    // branch.
                    qrCodeActivity.QrCodeHistoryCoroutine(
                        dialog1
                    )
                }
            }

            2 -> {
                val publicIpLookupActivity = owner as PublicIpLookupActivity
                val dialog1 = target as BottomSheetDialog
                CoroutineScope(Dispatchers.IO).launch {
                    // Code 2 is set on the delete-all icon of the IP history sheet in
                    // IpLookupClickListener.
                    PublicIpLookupCoroutine(
                        publicIpLookupActivity,
                        dialog1
                    ).run()
                }
            }

            1 -> {
                val dialog1 = target as BottomSheetDialog
                val pingSpeedActivity = owner as PingSpeedActivity
                // Same pattern as code 6: clear on IO, then switch the sheet to its empty state at
                // once.
                CoroutineScope(Dispatchers.IO).launch { PingSpeedDbWriter(pingSpeedActivity) }
                dialog1.findViewById<View>(R.id.tv_noHistoryFound)!!.visibility = View.VISIBLE
                dialog1.findViewById<View>(R.id.rv_qrHistory)!!.visibility = View.GONE
            }

            0 -> {
                val macAddressActivity = owner as MacAddressActivity
                val dialog1 = target as BottomSheetDialog
                CoroutineScope(Dispatchers.IO).launch {
                    // Code 0 is set on the delete-all icon of the MAC history sheet in
                    // MacAddressClickListener.
                    MacAddressClearCoroutine(
                        macAddressActivity,
                        dialog1
                    ).run()
                }

            }
            else -> {
                try {
                    // Here owner and target swap roles: owner must be the Dialog and target the
                    // MainActivity.
                    val dialog1 = owner as Dialog
                    val mainActivity = target as MainActivity
                    // The dialog's window is closed before finishAffinity finishes this activity
                    // and those below it in the task that share its affinity.
                    dialog1.dismiss()
                    mainActivity.finishAffinity()
                } catch (e: Exception) {
                    throw e
                }
            }
        }
    }
}
