package util;

import android.net.Uri;

/** Stand-in for an ads id holder, plain: the id is the URI's last path segment. */
public final class IdHolder {
    public static ScreenStateHolder stateHolder = new ScreenStateHolder();

    public static String fromUri(Uri uri) {
        return uri.getLastPathSegment();
    }
}
