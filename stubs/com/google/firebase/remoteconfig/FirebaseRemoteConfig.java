package com.google.firebase.remoteconfig;

import tasks.Task;

/** Stand-in for Firebase Remote Config, not rebuilt: h (activate after fetch) gives the fetch task back. */
public final class FirebaseRemoteConfig {
    private FirebaseRemoteConfig() {
    }

    public static Object h(Task fetched, Task activated) {
        return fetched;
    }
}
