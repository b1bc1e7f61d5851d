// Stand-in for Play services' GoogleApi: doRead runs a TaskApiCall and returns its Task.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public abstract class GoogleApi {
    protected final Context context;

    protected GoogleApi(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task doRead(TaskApiCall call) {
        Task task = new Task();
        try {
            // Runs inline, unlike Play services, which dispatches the call.
            call.remoteCall.accept(context, task);
        } catch (RuntimeException e) {
            task.setException(e);
        }
        return task;
    }
}
