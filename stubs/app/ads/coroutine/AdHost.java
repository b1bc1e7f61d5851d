package app.ads.coroutine;

import model.AdLoadRequest;

/** Stand-in for an ads SDK's loader host (not rebuilt): hands out its loader. */
public interface AdHost {
    Loader getLoader();

    interface Loader {
        Object load(AdLoadRequest request);
    }
}
