/*
 * Builds the MacLookupApi service from the Retrofit instance that ConstantsHolder.defaultLoader
 * yields, as a no-argument function object.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity

import retrofit2.Retrofit

object MacLookupServiceProvider : () -> MacAddressActivity.MacLookupApi {
    override operator fun invoke(): MacAddressActivity.MacLookupApi {
        return (ConstantsHolder.defaultLoader.value as Retrofit).create(
            MacAddressActivity.MacLookupApi::class.java)
    }
}
