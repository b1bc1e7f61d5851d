package com.google.android.gms.internal.play_billing;

/** Stand-in for a protobuf message (name as the build left it): b is toByteArray. */
public abstract class c3_2 {
    public abstract byte[] b();
}
