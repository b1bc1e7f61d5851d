package history;

import android.content.Context;

/** Stand-in: Material's BottomSheetDialog under another name the code uses; the body is bottomsheet.BottomSheetDialog. */
public class HistoryFragment extends bottomsheet.BottomSheetDialog {
    public HistoryFragment(Context context) {
        super(context);
    }
}
