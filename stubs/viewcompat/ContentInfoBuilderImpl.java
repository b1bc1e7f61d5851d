package viewcompat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/** Stand-in for AndroidX core's ContentInfoCompat builder (API 31+), on the platform's ContentInfo.Builder. */
public final class ContentInfoBuilderImpl {
    private final ContentInfo.Builder builder;

    public ContentInfoBuilderImpl(ClipData clip, int source) {
        builder = new ContentInfo.Builder(clip, source);
    }

    public void setLinkUri(Uri uri) {
        builder.setLinkUri(uri);
    }

    public void setExtras(Bundle extras) {
        builder.setExtras(extras);
    }

    public ContentInfo build() {
        return builder.build();
    }
}
