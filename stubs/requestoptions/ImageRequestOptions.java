package requestoptions;

/** Stand-in for Glide's RequestOptions under another name the code uses (see request.RequestOptions). */
public class ImageRequestOptions extends request.RequestOptions {
    public ImageRequestOptions withCachePolicy(cache.DiskCacheStrategy strategy) {
        diskCacheStrategy(strategy);
        return this;
    }
}
