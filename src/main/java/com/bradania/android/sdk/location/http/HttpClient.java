/*
 * Sends JSON POST requests through a single OkHttp client per instance and wraps each outcome in a
 * NetResponse. The connection, write, read and whole-call timeouts are fixed at build time.
 * Failures are returned as values rather than thrown.
 */
package com.bradania.android.sdk.location.http;

import com.bradania.android.sdk.Public.EDebug;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClient implements NetClient {

    private static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");

    private OkHttpClient client;

    public HttpClient() {
        initClient();
    }

    /**
     * The constructor is the only caller, so the null check means the client is built once per
     * HttpClient instance. The whole call is capped at 60 seconds, on top of separate connect,
     * write and read limits.
     */
    private void initClient() {
        if (client != null) {
            return;
        }
        client = new OkHttpClient.Builder()
                .callTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public NetResponse post(String url, HashMap<String, String> queryParameters, String jsonRequest) {
        try {
            // Query parameters are appended to the URL with encoding by HttpUrl. If the URL cannot
            // be parsed, the error is logged and the request goes to the original url string
            // without the parameters.
            if (queryParameters != null && !queryParameters.isEmpty()) {
                HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder(url);
                for (String key : queryParameters.keySet()) {
                    httpBuilder.addQueryParameter(key, queryParameters.get(key));
                }
                url = httpBuilder.build().toString();
            }
        } catch (Exception e) {
            EDebug.l(e);
        }

        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, jsonRequest);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        EDebug.l("NetHelper::POST URL: " + url);
        EDebug.l("NetHelper::POST BODY: " + jsonRequest);

        try {
            Response response = client.newCall(request).execute();
            // Any HTTP status, including 4xx and 5xx, comes back as body plus code. Only transport
            // or parsing exceptions produce the error form of NetResponse.
            return new NetResponse(response.body().string(), response.code());
        } catch (Exception e) {
            EDebug.l(e);
            return new NetResponse(e.getMessage());
        }
    }
}
