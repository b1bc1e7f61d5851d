package cache;

/** Stand-in for Glide's DiskCacheStrategy. */
public final class DiskCacheStrategy {
}
