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

import base.BaseActivity

import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.MainActivity
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Shared click handler whose action code picks what owner and target are; each branch casts them,
 * so a mismatched pair throws ClassCastException.
 */
class DialogActionClickListener2 : View.OnClickListener {
    val target: Any
    val owner: Any
    val action: Int

    /**
     * Here the dialog is the target and the activity the owner, matching the order the branches
     * cast them in.
     */
    constructor(dialog: BottomSheetDialog, activity: BaseActivity, action: Int) : super() {
        this.action = action
        this.target = dialog
        this.owner = activity
    }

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
                        // A rating of zero means none was picked; the sheet stays open until one
                        // is.
                        if (rating != 0) {
                            (this@DialogActionClickListener2.target as BottomSheetDialog).dismiss()
                            when (rating) {
                                // Only a five-star rating asks for the in-app review flow; any
                                // other rating just gets a thank-you toast.
                                5 -> {
                                    try {
                                        // applicationContext is a platform type, so the elvis
                                        // falls back to the activity if it reads as null.
                                        val manager = ReviewManagerFactory.create(applicationContext ?: this)
                                        manager.requestReviewFlow().addOnCompleteListener { task ->
                                            if (task.isSuccessful) {
                                                manager.launchReviewFlow(this, task.result)
                                                    .addOnCompleteListener { }
                                            }
                                        }
                                    } catch (e: Exception) {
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
            5 -> {
                val dialog1 = target as BottomSheetDialog
                val testSpeedActivity = owner as TestSpeedActivity
                CoroutineScope(Dispatchers.IO).launch {
                    testSpeedActivity.TestSpeedClearCoroutine()
                }
                try {
                    // Unlike the other branches this lookup is null-safe, yet the empty-state
                    // lookup after it still asserts with !!.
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
                CoroutineScope(Dispatchers.IO).launch { QrCodeDetailsLoader(qrCodeDetailsActivity, dialog1) }
            }

            3 -> {
                val qrCodeActivity = owner as QrCodeActivity
                val dialog1 = target as BottomSheetDialog
                CoroutineScope(Dispatchers.IO).launch {
                    qrCodeActivity.QrCodeHistoryCoroutine(
                        dialog1
                    )
                }
            }

            2 -> {
                val publicIpLookupActivity = owner as PublicIpLookupActivity
                val dialog1 = target as BottomSheetDialog
                CoroutineScope(Dispatchers.IO).launch {
                    PublicIpLookupCoroutine(
                        publicIpLookupActivity,
                        dialog1
                    ).run()
                }
            }

            1 -> {
                val dialog1 = target as BottomSheetDialog
                val pingSpeedActivity = owner as PingSpeedActivity
                CoroutineScope(Dispatchers.IO).launch { PingSpeedDbWriter(pingSpeedActivity) }
                dialog1.findViewById<View>(R.id.tv_noHistoryFound)!!.visibility = View.VISIBLE
                dialog1.findViewById<View>(R.id.rv_qrHistory)!!.visibility = View.GONE
            }

            0 -> {
                val macAddressActivity = owner as MacAddressActivity
                val dialog1 = target as BottomSheetDialog
                CoroutineScope(Dispatchers.IO).launch {
                    MacAddressClearCoroutine(
                        macAddressActivity,
                        dialog1
                    ).run()
                }

            }
            else -> {
                try {
                    // For the default action the roles are swapped: the owner is the dialog and
                    // the target the activity; finishAffinity closes every activity in the task.
                    val dialog1 = owner as Dialog
                    val mainActivity = target as MainActivity
                    dialog1.dismiss()
                    mainActivity.finishAffinity()
                } catch (e: Exception) {
                    throw e
                }
            }
        }
    }
}
