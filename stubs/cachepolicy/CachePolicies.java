package cachepolicy;

/** Stand-in for Glide's DiskCacheStrategy constants under another name (see cache.CacheStrategies). */
public final class CachePolicies {
    public static final cache.DiskCacheStrategy NONE = cache.CacheStrategies.NONE;
}
