package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's internal ImmutableList marker the build named d_2 (only read as f_2.b). */
public final class d_2 {
}
