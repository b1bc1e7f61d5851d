package bottomsheet;

import android.content.Context;

/** Stand-in for Material's BottomSheetDialog under the name the Java callers use. */
public class BottomSheetDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {
    public BottomSheetDialog(Context context) {
        super(context);
    }
}
