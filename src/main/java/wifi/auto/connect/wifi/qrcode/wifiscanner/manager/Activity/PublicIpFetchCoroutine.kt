/*
 * Turns an asynchronous OkHttp request into a suspend call. The coroutine stays suspended until
 * the enqueued call's callback resumes it with a JsonObject of public IP details.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import com.google.android.gms.internal.ads.ac
import com.google.gson.JsonObject
import kotlin.coroutines.suspendCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request

suspend fun publicIpFetchCoroutine(activity: RunDiagnosticsActivity): JsonObject {
    return suspendCoroutine { continuation ->
        val request = Request.Builder().url("http://ip-api.com/json").build()
        // The callback resumes the continuation with the parsed response
        OkHttpClient().newCall(request)
            .enqueue(
                ac(
                    1,
                    continuation
                )
            )
    }
}
