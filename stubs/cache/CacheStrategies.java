package cache;

/** Stand-in for Glide's DiskCacheStrategy constants under the name the code uses: NONE. */
public final class CacheStrategies {
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();
}
