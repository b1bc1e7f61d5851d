package com.google.android.material.bottomsheet;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import app.receiver.n0_2;

/** Stand-in for Material's BottomSheetDialog: a plain dialog pinned to the bottom of the screen. */
public class BottomSheetDialog extends n0_2 {
    /** dismissWithAnimation (name as the build left it); no animation here. */
    public boolean j;

    public BottomSheetDialog(Context context) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
