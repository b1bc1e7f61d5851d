package j7;

import android.content.Context;

/** Stand-in: Material's BottomSheetDialog under the name the build left it; the body is bottomsheet.BottomSheetDialog. */
public class f_2 extends repository.WifiRepository {
    public f_2(Context context) {
        super(context);
    }
}
