package com.google.android.gms.internal.ads;

import java.io.IOException;

import com.bradania.android.sdk.download.RealEventSource;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Stand-in for the merged okhttp3.Callback `ac` (name as the build left it); mode 0 feeds an SSE call to its RealEventSource. */
public final class ac implements Callback {
    public final int mode;
    public final Object target;

    public ac(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onResponse(Call call, Response response) {
        ((RealEventSource) target).onResponse(response);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ((RealEventSource) target).onFailure(e, null);
    }
}
