package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.app.Activity;

import com.google.gson.JsonObject;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import runnables.ActionRunnable;

/**
 * Coroutine body that posts a finished diagnostics result to the screen.
 */
public final class ShowDiagnosticsResultCoroutine extends la.f_2 implements qa.p_2 {
    public final RunDiagnosticsActivity activity;
    public final JsonObject result;

    public ShowDiagnosticsResultCoroutine(JsonObject jsonObject, RunDiagnosticsActivity activity, ja.e_2 completion) {
        super(completion);
        this.result = jsonObject;
        this.activity = activity;
    }

    // Creates a new invocation of the coroutine and runs it
    @Override
    public final Object c(Object scope, Object continuation) {
        // A fresh instance is created for each invocation, so the captured result and activity are
        // never shared between runs.
        ShowDiagnosticsResultCoroutine showDiagnosticsResultCoroutine = (ShowDiagnosticsResultCoroutine) create((CoroutineScope) scope, (ja.e_2) continuation);
        Unit unit = Unit.INSTANCE;
        showDiagnosticsResultCoroutine.invokeSuspend(unit);
        return unit;
    }

    // create method that is called to create a new invocation of the coroutine
    @Override
    public final ja.e_2 create(Object object, ja.e_2 completion) {
        JsonObject jsonObject = this.result;
        RunDiagnosticsActivity diagnosticsActivity = this.activity;
        return new ShowDiagnosticsResultCoroutine(jsonObject, diagnosticsActivity, completion);
    }

    // invokeSuspend method, which contains the actual code of the coroutine
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried in obj before any work is done.
        ResultKt.throwOnFailure(obj);
        JsonObject jsonObject = this.result;
        // A null result ends the run quietly and nothing is shown.
        if (jsonObject != null) {
            Activity activity = this.activity;
            activity.getClass();
            try {
                // Shows the result on the UI thread
                activity.runOnUiThread(new ActionRunnable(activity, 19, jsonObject));
            }
            catch (Exception exception) {
                // A failure to post is wrapped unchecked and rethrown, which fails the coroutine.
                throw new RuntimeException(exception);
            }
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
