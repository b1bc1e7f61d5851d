package com.bradania.android.sdk.samples;

import android.content.Context;

/** What the SDK has collected so far: whether it still wants more location samples. */
public class SampleCollector {

    private static SampleCollector instance;

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized SampleCollector getInstance() {
        if (instance == null) {
            instance = new SampleCollector();
        }
        return instance;
    }

    /**
     * Reads the flag fresh on every call, and it is false when never stored.
     */
    public State getState(Context context) {
        State state = new State();
        state.aggressiveLocationRequest = context.getSharedPreferences("bradania_sdk", Context.MODE_PRIVATE)
                .getBoolean("aggressiveLocationRequest", false);
        return state;
    }

    public static class State {
        public boolean aggressiveLocationRequest;
    }
}
