/*
 * Builds a new Retrofit instance on each call, aimed at a fixed base URL and converting JSON
 * bodies with Gson.
 */
package app.repository

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider : () -> Retrofit
{
    override operator fun invoke() : Retrofit
    {
        return Retrofit.Builder()
            .baseUrl("https://api.macvendors.com/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
