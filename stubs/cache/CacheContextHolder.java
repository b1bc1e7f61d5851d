package cache;

import android.content.Context;

/** Stand-in for Lottie's network cache provider: the context whose cache directory it uses. */
public class CacheContextHolder {
    public final Context context;

    public CacheContextHolder(Context context) {
        this.context = context;
    }
}
