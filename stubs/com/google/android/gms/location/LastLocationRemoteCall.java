// Stand-in for the fused client's getLastLocation remote call, as the SDK's inlined getLastLocation runs it: the freshest last known fix.
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import java.util.function.BiConsumer;

public final class LastLocationRemoteCall implements BiConsumer<Context, Task> {
    @Override
    public void accept(Context context, Task task) {
        task.setResult(FusedLocationProviderClient.lastLocation(context));
    }
}
