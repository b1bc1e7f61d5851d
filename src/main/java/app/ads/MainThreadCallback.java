/*
 * Pairs a callback object with a Handler bound to the main looper, which each instance creates
 * when it is constructed.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.si;

public final class MainThreadCallback extends a.a_2 {

    public final si callback;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MainThreadCallback(si adActivityComponent) {
        super();
        this.callback = adActivityComponent;
    }
}
