package lookup;

import android.content.Context;

/** Stand-in: Material's BottomSheetDialog under another name the code uses; the body is bottomsheet.BottomSheetDialog. */
public class LookupTarget extends history.HistoryFragment {
    public LookupTarget(Context context) {
        super(context);
    }
}
