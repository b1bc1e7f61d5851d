package com.bradania.android.sdk.location.http;

import java.util.HashMap;

/** A JSON POST with query parameters. */
public interface NetClient {
    /**
     * The parameters go into the URL's query; jsonRequest is the body.
     */
    NetResponse post(String url, HashMap<String, String> queryParameters, String jsonRequest);
}
