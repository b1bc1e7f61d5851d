package app.repository

object ApiServiceProvider
{
    // Each call builds a new MacVendorApi proxy from RetrofitHolder.instance.
    operator fun invoke() : MacVendorApi
    {
        val retrofit = RetrofitHolder.instance
        return retrofit.create(MacVendorApi::class.java)
    }
}
