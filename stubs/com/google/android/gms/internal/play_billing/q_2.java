package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/** Stand-in for Play Billing's internal logging and response-bundle helper (name as the build left it). */
public final class q_2 {
    private q_2() {
    }

    /** The bundle's response code (6, "error", without a bundle). */
    public static int a(String tag, Bundle bundle) {
        return bundle == null ? 6 : bundle.getInt("RESPONSE_CODE", 0);
    }

    /** The bundle's debug message. */
    public static String c(String tag, Bundle bundle) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void d(String tag, String message) {
        Log.v(tag, message);
    }

    /** The intent's BillingResult (b = response code; 6 without an intent). */
    public static Result b(Intent intent, String tag) {
        Bundle extras = intent == null ? null : intent.getExtras();
        return new Result(a(tag, extras), c(tag, extras));
    }

    public static final class Result extends billing.support.LogEvent {
        public final int b;

        Result(int code, String message) {
            super(code, message);
            this.b = code;
        }
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
