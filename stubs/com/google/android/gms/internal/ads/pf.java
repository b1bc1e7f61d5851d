package com.google.android.gms.internal.ads;

/** Stand-in for a class the build merged (name as the build left it); here the lock object of RoomDB's singleton, and y: Play services' getLastLocation remote call. */
public final class pf {
    public static final java.util.function.BiConsumer<android.content.Context, com.google.android.gms.tasks.Task> y =
            (context, task) -> task.setResult(com.google.android.gms.location.FusedLocationProviderClient.lastLocation(context));
}
