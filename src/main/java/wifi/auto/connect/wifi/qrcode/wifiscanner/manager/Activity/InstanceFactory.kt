package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit of the public IP lookup; the replies are ip-api's JSON.
 */
object InstanceFactory : () -> Retrofit {
    override fun invoke(): Retrofit {
        // The base URL ends in a slash, as Retrofit requires, so the relative endpoint paths
        // resolve under it.
        return Retrofit.Builder().baseUrl("http://ip-api.com/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
