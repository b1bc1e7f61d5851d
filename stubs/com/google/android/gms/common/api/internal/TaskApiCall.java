// Stand-in for Play services' TaskApiCall: the remote call a GoogleApi runs, and its method key.
package com.google.android.gms.common.api.internal;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import java.util.function.BiConsumer;

public class TaskApiCall {
    public final BiConsumer<Context, Task> remoteCall;
    public final int methodKey;

    TaskApiCall(Builder builder) {
        remoteCall = builder.remoteCall;
        methodKey = builder.methodKey;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        BiConsumer<Context, Task> remoteCall;
        int methodKey;

        public Builder run(BiConsumer<Context, Task> remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        public Builder setMethodKey(int methodKey) {
            this.methodKey = methodKey;
            return this;
        }

        public TaskApiCall build() {
            // No check that run was set, while Play services' build throws.
            return new TaskApiCall(this);
        }
    }
}
