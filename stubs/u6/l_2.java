package u6;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** Stand-in for UMP's consent form view (name as the build left it): an empty view with its handler and bridge. */
public final class l_2 extends FrameLayout {
    public final Handler a = new Handler(Looper.getMainLooper());
    public final p5.m_2 b = new p5.m_2();

    public l_2(Context context) {
        super(context);
    }

    /** Sends a form event to the form's page; there is no page here. */
    public void a(String event, String args) {
    }
}
