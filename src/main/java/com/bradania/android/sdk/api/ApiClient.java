package com.bradania.android.sdk.api;

import com.bradania.android.sdk.Public.Model.UserLocation;
import com.bradania.android.sdk.data.config.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

/** The SDK's HTTP client: Retrofit over one OkHttp client. Every call names its full URL. */
public class ApiClient {

    private static ApiClient instance;

    public final Service service;
    public final HttpClient httpClient;

    private ApiClient() {
        // One client for Retrofit and HttpClient, so both share its connection pool and 30 s
        // timeouts.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // Retrofit needs a base URL. An absolute @Url or @GET address overrides it.
        service = new Retrofit.Builder()
                .baseUrl("https://settings.alpha-cloud.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Service.class);
        httpClient = new HttpClient(client);
    }

    /**
     * Synchronized so that only one instance is ever built.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public interface Service {
        @GET
        Call<AppConfig> getAdsConfig_v2(@Url String url);

        /** The phone's place by its public IP address (ip-api.com's JSON: lat, lon, countryCode). */
        @GET("http://ip-api.com/json")
        Call<UserLocation> getUserLocation();

        @retrofit2.http.POST
        Call<okhttp3.ResponseBody> sendLogPm(@Url String url, @retrofit2.http.Body RequestBody body);
    }

    /** Plain calls on the same OkHttp client. */
    public static class HttpClient {
        private final OkHttpClient client;

        HttpClient(OkHttpClient client) {
            this.client = client;
        }

        /**
         * Returns the call unexecuted; the caller executes or enqueues it and closes the response.
         */
        public okhttp3.Call post(String url, RequestBody body) {
            return client.newCall(new Request.Builder().url(url).post(body).build());
        }
    }
}
