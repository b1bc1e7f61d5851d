/*
 * Coroutine body that holds only a bottom sheet and puts it in its empty-history state without
 * reading any list. The choice that history is empty therefore rests with whoever launches it.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;


import continuations.Continuation;

import kotlin.Unit;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.functions.Function2;


import lambdas.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import kotlin.ResultKt;

// Shows the empty-history message and hides the history list.
public final class ShowNoHistoryCoroutine extends SuspendLambda implements Function2 {
    public final BottomSheetDialog dialog;

    public ShowNoHistoryCoroutine(BottomSheetDialog dialog, Continuation completion) {
        super(completion);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object loader, Object completion) {
        // create ignores the scope value and keeps the same dialog. invoke runs the body at once
        // and returns Unit whatever it yields.
        ShowNoHistoryCoroutine coroutine = (ShowNoHistoryCoroutine) create((CoroutineScope) loader, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowNoHistoryCoroutine(dialog, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AppCompatDialog dialog = this.dialog;
        // Both views must exist in the sheet's content. A missing message view throws
        // NullPointerException before anything changes. A missing list view throws only after the
        // message is already visible.
        View noHistoryView = dialog.findViewById(R.id.tv_noHistoryFound);
        Intrinsics.checkNotNull(noHistoryView);
        noHistoryView.setVisibility(View.VISIBLE);
        View historyView = dialog.findViewById(R.id.rv_qrHistory);
        Intrinsics.checkNotNull(historyView);
        historyView.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
