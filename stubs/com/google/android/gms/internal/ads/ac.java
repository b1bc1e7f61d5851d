package com.google.android.gms.internal.ads;

import java.io.IOException;

import com.bradania.android.sdk.download.RealEventSource;
import com.google.gson.JsonParser;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the merged okhttp3.Callback `ac` (name as the build left it); mode 0 feeds an SSE
 * call to its RealEventSource, mode 1 resumes its continuation with the body as a Gson JsonObject
 * (or with the failure).
 */
public final class ac implements Callback {
    public final int mode;
    public final Object target;

    public ac(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (mode == 0) {
            ((RealEventSource) target).onResponse(response);
            return;
        }
        Object result;
        try (ResponseBody body = response.body()) {
            result = JsonParser.parseString(body.string()).getAsJsonObject();
        } catch (Exception e) {
            result = ResultKt.createFailure(e);
        }
        resume(result);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (mode == 0) {
            ((RealEventSource) target).onFailure(e, null);
            return;
        }
        resume(ResultKt.createFailure(e));
    }

    @SuppressWarnings("unchecked")
    private void resume(Object result) {
        ((Continuation<Object>) target).resumeWith(result);
    }
}
