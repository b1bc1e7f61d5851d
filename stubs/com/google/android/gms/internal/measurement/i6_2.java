package com.google.android.gms.internal.measurement;

/** Stand-in for Material's chip-in-group listener holder (merged name as the build left it): b the group. */
public final class i6_2 implements checkable.CheckedStateListener {
    public Object b;
}
