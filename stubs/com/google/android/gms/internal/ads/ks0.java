package com.google.android.gms.internal.ads;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.receiver.g_2;

/** Stand-in for AppCompat's AlertDialog.Builder (merged name as the build left it) over the platform builder: c params, m title, n view, j negative, k positive, h create. */
public final class ks0 {
    public final Object c = new g_2();
    private final AlertDialog.Builder builder;

    public ks0(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public void m(CharSequence title) {
        builder.setTitle(title);
    }

    public void n(View view) {
        builder.setView(view);
    }

    public void j(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
    }

    public void k(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
    }

    public Dialog h() {
        builder.setCancelable(((g_2) c).k);
        return builder.create();
    }
}
