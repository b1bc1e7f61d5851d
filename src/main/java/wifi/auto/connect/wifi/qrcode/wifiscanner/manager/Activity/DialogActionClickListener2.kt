package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import android.app.Dialog
import android.view.View
import android.widget.Toast


import base.BaseActivity

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.review.ReviewManagerFactory


import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.MainActivity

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
