package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's internal broadcast action kinds (name as the build left it). */
public enum q2_2 {
    PURCHASES_UPDATED_ACTION,
    LOCAL_PURCHASES_UPDATED_ACTION,
    ALTERNATIVE_BILLING_ACTION
}
