// Stand-in for Material's Chip: a checkable label (a CheckBox) with an icon and a background colour.
package com.google.android.material.chip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import checkable.CheckedStateListener;

public class Chip extends CheckBox {
    /** Listener inside a ChipGroup (j) and the chip's own listener (i). */
    public CheckedStateListener j;
    public CompoundButton.OnCheckedChangeListener i;

    public Chip(Context context) {
        super(context);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChipIcon(Drawable icon) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
    }

    public void setChipBackgroundColor(ColorStateList color) {
        setBackgroundTintList(color);
    }
}
