/*
 * Switches a history bottom sheet to its empty state by showing the no-history label and hiding
 * the history list. invoke builds a fresh instance through create and runs the body at once, then
 * returns Unit. The body never suspends.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.view.View;


import kotlinx.coroutines.CoroutineScope;
import continuations.ContinuationImpl;
import kotlin.Unit;
import coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import kotlin.ResultKt;

public final class EmptyHistoryCoroutine extends ContinuationImpl implements Function2 {
    public final BottomSheetDialog fragment;


    public EmptyHistoryCoroutine(final BottomSheetDialog fragment, final Continuation completion) {
        super(completion);
        this.fragment = fragment;
    }


    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final EmptyHistoryCoroutine emptyHistory = (EmptyHistoryCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        final Unit instance = Unit.INSTANCE;
        emptyHistory.invokeSuspend(instance);
        return instance;
    }


    @Override
    public final Continuation create(final Object o, final Continuation completion) {
        return new EmptyHistoryCoroutine(this.fragment, completion);
    }


    @Override
    public final Object invokeSuspend(final Object suspendtoresult) {
        // If the resumed value is a failure, it is rethrown here before any view is touched.
        ResultKt.throwOnFailure(suspendtoresult);
        final View viewById = this.fragment.findViewById(R.id.tv_noHistoryFound);
        // Both views must exist in the sheet's layout, and a missing one throws here.
        Intrinsics.checkNotNull(viewById);
        viewById.setVisibility(View.VISIBLE);
        final View viewById2 = this.fragment.findViewById(R.id.rv_qrHistory);
        Intrinsics.checkNotNull(viewById2);
        viewById2.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
