/*
 * Fetches public IP details on the IO dispatcher, then shows them on the main thread. If either
 * step throws, an ActionRunnable is posted to the activity's UI thread instead.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import runnables.ActionRunnable

suspend fun ipLookupCoroutine(activity: RunDiagnosticsActivity) {
    try {
        val data = withContext(Dispatchers.IO) { publicIpFetchCoroutine(activity) }
        withContext(Dispatchers.Main) {
            ShowDiagnosticsResultCoroutine(data, activity, null).invokeSuspend(Unit)
        }
    } catch (e: Exception) {
        try {
            activity.runOnUiThread(
                ActionRunnable(activity, 19, null)
            )
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
