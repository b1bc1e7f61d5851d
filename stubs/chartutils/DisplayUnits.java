// Stand-in for MPAndroidChart's Utils.convertDpToPixel (name as the code uses it).
package chartutils;

import android.content.res.Resources;

public final class DisplayUnits {
    private DisplayUnits() {
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
