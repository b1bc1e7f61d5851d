package com.google.android.gms.internal.ads;

/** Stand-in for a class the build merged (name as the build left it); here the lock object of RoomDB's singleton, and y: Play services' getLastLocation remote call. */
public final class pf {
    public static final java.util.function.BiConsumer<android.content.Context, c7.q_2> y =
            (context, task) -> task.setResult(v6.c_2.lastLocation(context));
}
