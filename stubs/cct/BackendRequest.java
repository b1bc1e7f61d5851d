package cct;

import java.net.URL;

/** Stand-in for datatransport's CCT HttpRequest, plain: url, api key and body. */
public final class BackendRequest {
    public final URL url;
    public final String apiKey;
    public final Object body;

    public BackendRequest(URL url, Object body, String apiKey) {
        this.url = url;
        this.body = body;
        this.apiKey = apiKey;
    }
}
