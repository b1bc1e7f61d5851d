package com.google.firebase.remoteconfig.internal;

import tasks.Task;

/** Stand-in for Firebase Remote Config's ConfigFetchHandler, not rebuilt: b completes with the fetched container. */
public final class ConfigFetchHandler {
    private ConfigFetchHandler() {
    }

    public static Task b(FetchResponse response, ConfigContainer container) {
        return new Task(container);
    }

    public static final class FetchResponse {
    }
}
