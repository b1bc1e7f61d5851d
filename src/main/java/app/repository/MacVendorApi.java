/*
 * Retrofit service that issues one GET to a full URL supplied per call.
 */
package app.repository;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface MacVendorApi {

    @GET
    Call<ResponseBody> fetch(@Url String url);

}
