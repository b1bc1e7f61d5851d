package repository;

import android.content.Context;

/** Stand-in: Material's BottomSheetDialog under another name the code uses; the body is bottomsheet.BottomSheetDialog. */
public class WifiRepository extends lookup.LookupTarget {
    public WifiRepository(Context context) {
        super(context);
    }
}
