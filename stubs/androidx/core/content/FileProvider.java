// Stand-in for AndroidX FileProvider: d = getUriForFile under the app's "<package>.provider" authority.
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {
    public static Uri d(Context context, File file) {
        // Path is always "files"/name, ignoring provider path settings.
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".provider")
                .appendPath("files").appendPath(file.getName()).build();
    }
}
