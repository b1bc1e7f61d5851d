package viewcompat;

import android.view.ContentInfo;
import android.view.View;

/** Stand-in for AndroidX core's ViewCompat.performReceiveContent, on the platform's (API 31+). */
public final class ViewContentCompat {
    private ViewContentCompat() {
    }

    public static ContentInfo performReceiveContent(View view, ContentInfo payload) {
        return view.performReceiveContent(payload);
    }
}
