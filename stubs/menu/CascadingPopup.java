package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AppCompat's CascadingMenuPopup: its handler and the popups showing. */
public class CascadingPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List showingMenus = new ArrayList<PopupInfo>();
}
