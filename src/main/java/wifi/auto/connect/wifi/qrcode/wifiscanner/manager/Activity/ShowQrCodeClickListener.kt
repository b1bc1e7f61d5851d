/*
 * Handles the buttons of the QR code display screen, with the action code choosing the behaviour.
 * Code 0 goes back, 1 opens the system Wi-Fi settings, and 2 copies the password extra from the
 * launching intent to the clipboard. Any other value shares the QR image.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View

class ShowQrCodeClickListener(private val activity: ShowQrCodeActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                activity.startActivity(Intent("android.settings.WIFI_SETTINGS"))
            }
            2 -> {
                (activity.getSystemService("clipboard") as ClipboardManager)
                    .setPrimaryClip(
                        ClipData.newPlainText(
                            "WifiPassword",
                            activity.intent.getStringExtra("password")
                        )
                    )
            }
            else -> {
                val imageUri = activity.qrImageUri
                // Sharing is skipped while qrImageUri is null, so the button does nothing until an
                // image URI exists.
                if (imageUri != null) {
                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read the
                    // image URI. The chooser lists apps that accept a JPEG stream.
                    activity.startActivity(
                        Intent.createChooser(
                            Intent("android.intent.action.SEND")
                                .setType("image/jpeg")
                                .putExtra("android.intent.extra.STREAM", imageUri)
                                .addFlags(1),
                            "Share QR Code"
                        )
                    )
                }
            }
        }
    }
}
