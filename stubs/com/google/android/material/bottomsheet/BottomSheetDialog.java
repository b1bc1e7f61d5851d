package com.google.android.material.bottomsheet;

import android.content.Context;

/** Stand-in for Material's BottomSheetDialog; the body is bottomsheet.BottomSheetDialog. */
public class BottomSheetDialog extends repository.WifiRepository {
    public BottomSheetDialog(Context context) {
        super(context);
    }
}
