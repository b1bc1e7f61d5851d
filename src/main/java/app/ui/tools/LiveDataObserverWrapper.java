/*
 * Adapts a one-argument function to a LiveData Observer, forwarding each changed value to it
 * unchanged.
 */
package app.ui.tools;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import app.common.ObserverCallback;

import kotlin.jvm.functions.Function1;

public final class LiveDataObserverWrapper implements Observer {
    public final Function1 callback;

    public LiveDataObserverWrapper(ObserverCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        this.callback.invoke(obj);
    }

    /**
     * Two wrappers are equal exactly when their callbacks are equal, which matches hashCode, since
     * that uses the callback's hash.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof Observer) || !(obj instanceof LiveDataObserverWrapper)) {
            return false;
        }
        return Intrinsics.areEqual(this.callback, ((LiveDataObserverWrapper) obj).callback);
    }

    public final int hashCode() {
        return this.callback.hashCode();
    }
}
