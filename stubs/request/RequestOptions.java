package request;

/** Stand-in for Glide's RequestOptions: the options only mark their bit in fields. */
public class RequestOptions extends BaseRequestOptions {
    public static RequestOptions skipMemoryCacheTrueOptions;

    public BaseRequestOptions diskCacheStrategy(cache.DiskCacheStrategy strategy) {
        fields |= 4;
        return this;
    }

    public BaseRequestOptions skipMemoryCache(boolean skip) {
        fields |= 256;
        return this;
    }
}
