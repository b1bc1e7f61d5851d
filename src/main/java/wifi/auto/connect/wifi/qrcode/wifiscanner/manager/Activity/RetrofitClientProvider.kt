/*
 * Each call builds a new Retrofit client for the MAC lookup service, with Gson converting JSON
 * responses into objects.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClientProvider : () -> Retrofit {
    override operator fun invoke(): Retrofit {
        return retrofit2.Retrofit.Builder().baseUrl("https://api.maclookup.app/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
