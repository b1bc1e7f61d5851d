// Stand-in for Play services' Status (field a = the status code, as the build left it).
package com.google.android.gms.common.api;

public final class Status {
    public final int a;

    public Status(int statusCode) {
        a = statusCode;
    }
}
