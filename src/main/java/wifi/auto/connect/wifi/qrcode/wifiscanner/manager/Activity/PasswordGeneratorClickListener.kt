/*
 * Handles the password generator screen's buttons, with the constructor's action code choosing
 * what happens. Code 0 goes back, and 1 generates, shows and saves an eight-character password.
 * Any other value copies the shown password to the clipboard. The save is launched on an IO
 * coroutine through the activity's PasswordGeneratorSaveCoroutine, so the click returns before the
 * write finishes.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PasswordGeneratorModel

class PasswordGeneratorClickListener(private val activity: PasswordGeneratorActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                // Spinner positions 0, 1 and 2 map to the weak, medium and strong charsets. Any
                // other position yields null, and then no password is made.
                val charPool = when ((activity.binding.spinner as Spinner).selectedItemPosition) {
                    0 -> activity.weakCharset
                    1 -> activity.mediumCharset
                    2 -> activity.strongCharset
                    else -> null
                }
                val randomString = if (charPool != null) {
                    val sb = StringBuilder(8)
                    val random = SecureRandom()
                    for (i in 0 until 8) {
                        // Each character is drawn on its own, so characters can repeat. For
                        // example, a pool of 10 characters gives indices 0 to 9.
                        sb.append(charPool[random.nextInt(charPool.length)])
                    }
                    sb.toString()
                } else ""

                // The string is empty only when no charset was chosen, and then the text view and
                // saved history stay unchanged.
                if (randomString.isNotEmpty()) {
                    (activity.binding.passwordText as TextView).text = randomString
                    val format = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                    val format2 = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                    val date = format.format(System.currentTimeMillis())
                    val time = format2.format(System.currentTimeMillis())
                    val model = PasswordGeneratorModel(0, date, time, randomString)
                    CoroutineScope(Dispatchers.IO).launch {
                        activity.PasswordGeneratorSaveCoroutine(model)
                    }
                }
            }
            else -> {
                // Copying is refused while the password text is empty, so nothing reaches the
                // clipboard before a password exists.
                val message = if ((activity.binding.passwordText as TextView).text.isNotEmpty()) {
                    (activity.getSystemService("clipboard") as ClipboardManager)
                        .setPrimaryClip(ClipData.newPlainText("Copied Password", (activity.binding.passwordText as TextView).text))
                    "Password copied to clipboard"
                } else {
                    "Please generate the password"
                }
                Toast.makeText(activity, message, 0).show()
            }
        }
    }
}
