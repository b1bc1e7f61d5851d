package app.data;

import android.content.Context;

/** Stand-in for AdMob's debug menu (not rebuilt): the host whose Share button ShareClickListener serves. */
public class ShareHost {
    public final Context context;

    public ShareHost(Context context) {
        this.context = context;
    }
}
