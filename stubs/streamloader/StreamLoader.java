package streamloader;

import app.CallbackHolder;

/** Stand-in for Glide's stream model loader (not rebuilt): its wrapped factory. */
public class StreamLoader implements modelloader.Loader {
    public final CallbackHolder holder;

    public StreamLoader(CallbackHolder holder) {
        this.holder = holder;
    }
}
