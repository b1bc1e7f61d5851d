package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.gms.ads.MediaContent;

/** Stand-in for AdMob's MediaView: an empty frame; the placeholder ad has no media. */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here, while AdMob renders the content in this view.
     */
    public void setMediaContent(MediaContent content) {
    }
}
