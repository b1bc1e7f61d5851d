package com.google.android.gms.internal.ads;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Stand-in for kotlinx-coroutines' launch and Kotlin's throwOnFailure (name as the build left it): hands on to them. */
public final class hi1 {
    private hi1() {
    }

    /** launch(scope, context, block); the int is the default-argument mask (3: context and start default). */
    public static Job w(CoroutineScope scope, CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super kotlin.Unit>, ?> block, int mask) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }

    public static void N(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
