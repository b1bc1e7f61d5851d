/*
 * Carries the result of a network call in one of two forms. It holds either a response body with
 * its HTTP status code, or an error message with the code left at 0.
 */
package com.bradania.android.sdk.location.http;

public class NetResponse {
    private String body;
    private int code;
    private String error;

    /**
     * The error form leaves body null and code 0. A caller can tell it apart from a real response
     * by its code, since the error text has no getter.
     */
    public NetResponse(String error) {
        this.error = error;
    }

    public NetResponse(String body, int code) {
        this.body = body;
        this.code = code;
    }

    public String getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "NetResponse{" +
                "code=" + code +
                ",error='" + error + '\'' +
                ",body='" + body + '\'' +
                '}';
    }
}
