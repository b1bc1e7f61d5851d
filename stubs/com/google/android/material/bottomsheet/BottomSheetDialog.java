package com.google.android.material.bottomsheet;

import android.content.Context;

/** Stand-in for Material's BottomSheetDialog; the body is j7.f_2. */
public class BottomSheetDialog extends j7.f_2 {
    public BottomSheetDialog(Context context) {
        super(context);
    }
}
