package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;

import gauge.Gauge;

/** Stand-in for speedviewlib's PointerSpeedometer: the plain Gauge stand-in. */
public class PointerSpeedometer extends Gauge {
    public PointerSpeedometer(Context context) {
        super(context);
    }

    public PointerSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
