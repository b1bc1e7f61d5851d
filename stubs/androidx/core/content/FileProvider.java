package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** Stand-in for AndroidX FileProvider: d (name as the build left it) gives a content Uri for a file under the app's provider authority. */
public class FileProvider {
    public static Uri d(Context context, File file) {
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".provider").appendPath(file.getName()).build();
    }
}
