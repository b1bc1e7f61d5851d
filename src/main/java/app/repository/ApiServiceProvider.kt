package app.repository

import retrofit2.Retrofit

object ApiServiceProvider : () -> MacVendorApi
{
    // Each call builds a new MacVendorApi proxy from the shared Retrofit (DefaultDispatcherHolder).
    override operator fun invoke() : MacVendorApi
    {
        val retrofit = DefaultDispatcherHolder.dispatcher.value as Retrofit
        return retrofit.create(MacVendorApi::class.java)
    }
}
