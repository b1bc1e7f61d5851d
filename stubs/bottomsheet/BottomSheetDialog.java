package bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/** Stand-in for Material's BottomSheetDialog (name as the code uses it): a dialog whose content sits full width at the bottom of the screen. */
public class BottomSheetDialog extends dialogs.BaseDialog {
    /** dismissWithAnimation (name as the build left it): no animation here. */
    public boolean j;

    public BottomSheetDialog(Context context) {
        super(context);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
