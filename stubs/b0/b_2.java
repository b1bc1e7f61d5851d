// Stand-in for AndroidX ContextCompat.getColor (name as the build left it): a.
package b0;

import android.content.Context;

public final class b_2 {
    private b_2() {
    }

    public static int a(Context context, int id) {
        return context.getColor(id);
    }
}
