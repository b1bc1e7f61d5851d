/*
 * Each call creates a PublicIpLookupActivity.ApiService from FactoryHolderC.instance.value, which
 * must be a Retrofit or the cast throws.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import retrofit2.Retrofit

object PublicIpServiceFactory : () -> PublicIpLookupActivity.ApiService {
    override fun invoke(): PublicIpLookupActivity.ApiService {
        val postBuilder: Retrofit = FactoryHolderC.instance.value as Retrofit
        return postBuilder.create(
            PublicIpLookupActivity.ApiService::class.java
        )
    }
}
