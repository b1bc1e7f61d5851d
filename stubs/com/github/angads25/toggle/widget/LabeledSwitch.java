package com.github.angads25.toggle.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.angads25.toggle.model.ToggleableView;

/** Stand-in for angads25's LabeledSwitch: a ToggleableView labelled ON/OFF. */
public class LabeledSwitch extends ToggleableView {
    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
