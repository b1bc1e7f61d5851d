package com.google.android.gms.internal.ads;

/** Stand-in for a class the build merged (name as the build left it); here the lock object of RoomDB's singleton. */
public final class pf {
}
