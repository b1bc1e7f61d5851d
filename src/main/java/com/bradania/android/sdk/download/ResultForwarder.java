/*
 * Relays two kinds of callbacks to one ServiceStateHandler: each NetworkUtils service-state change
 * and each ResultDispatcher (code, result) pair goes unchanged to a static handler method, with
 * the stored target passed first.
 */
package com.bradania.android.sdk.download;

import android.telephony.ServiceState;

import com.bradania.android.sdk.net.NetworkUtils;
import com.bradania.android.sdk.positioning.ResultDispatcher;

// Forwards service state changes and results to the handler.
public final class ResultForwarder implements NetworkUtils.ServiceStateCallback, ResultDispatcher.ResultListener {
    public final ServiceStateHandler target;

    public ResultForwarder(ServiceStateHandler handler) {
        this.target = handler;
    }

    @Override
    public final void onCall(ServiceState state) {
        ServiceStateHandler.handleServiceState(this.target, state);
    }

    @Override
    public final void onResult(int code, Object result) {
        ServiceStateHandler.handleResult(this.target, code, result);
    }
}
