package w3;

import android.widget.ImageView;

/** Stand-in for Glide's Target (name as the build left it): the ImageView a request loads into. */
public final class e_2 {
    public final ImageView view;

    public e_2(ImageView view) {
        this.view = view;
    }
}
