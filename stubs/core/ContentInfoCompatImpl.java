package core;

import android.content.ClipData;
import android.view.ContentInfo;

/** Stand-in for AndroidX's ContentInfoCompat.Compat. */
public interface ContentInfoCompatImpl {
    ClipData getClip();

    int getSource();

    int getFlags();

    ContentInfo getWrapped();
}
