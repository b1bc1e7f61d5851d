package com.google.android.material.bottomsheet;

import android.content.Context;

/** Stand-in for Material's BottomSheetDialog: the one every sheet is made as; the body is bottomsheet.BottomSheetDialog. */
public class BottomSheetDialog extends j7.f_2 {
    public BottomSheetDialog(Context context) {
        super(context);
    }
}
