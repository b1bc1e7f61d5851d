/*
 * Switches the history bottom sheet into its empty state: the "no history found" text becomes
 * visible and the history RecyclerView is removed from the layout. invoke builds a fresh instance
 * through create, holding the same sheet, and runs invokeSuspend once with Unit; the body never
 * suspends, so all of its work finishes in that single call.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.view.View;


import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import continuations.Continuation;
import kotlinx.coroutines.CoroutineScope;
import androidx.appcompat.app.AppCompatDialog;
import kotlin.jvm.functions.Function2;
import lambdas.SuspendLambda;
import kotlin.Unit;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import kotlin.ResultKt;

// Shows the "no history" text and hides the list in the history bottom sheet.
public final class EmptyHistoryCoroutine2 extends SuspendLambda implements Function2 {
    public final BottomSheetDialog sheet;

    public EmptyHistoryCoroutine2(BottomSheetDialog sheet, Continuation continuation) {
        super(continuation);
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        EmptyHistoryCoroutine2 coroutine = (EmptyHistoryCoroutine2) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EmptyHistoryCoroutine2(this.sheet, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, before any view is touched.
        ResultKt.throwOnFailure(result);
        AppCompatDialog sheet = this.sheet;
        View noHistoryView = sheet.findViewById(R.id.tv_noHistoryFound);
        // Both views must exist in the sheet's inflated layout; a missing id fails this null check
        // here rather than at the visibility call.
        Intrinsics.checkNotNull(noHistoryView);
        noHistoryView.setVisibility(View.VISIBLE);
        View historyView = sheet.findViewById(R.id.rv_qrHistory);
        Intrinsics.checkNotNull(historyView);
        // GONE rather than INVISIBLE, so the empty list takes no space and the message fills the
        // sheet.
        historyView.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
