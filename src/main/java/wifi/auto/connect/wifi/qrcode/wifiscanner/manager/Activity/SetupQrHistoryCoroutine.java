/*
 * Coroutine body that fills a bottom sheet from QrCodeDetailsActivity's arrayList, the sheet that
 * QrCodeDetailsClickListener's history action shows. An empty list first shows tv_noHistoryFound
 * and hides rv_qrHistory. In every case the list view then gets a layout manager and a new
 * QrHistoryAdapter, which is also kept in the activity's adapter field. invoke runs the body at
 * once, so the list must be set and both views must exist in the sheet.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.repository.QrHistoryAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;


import continuations.Continuation;

import kotlin.Unit;

import androidx.appcompat.app.AppCompatDialog;


import lambdas.SuspendLambda;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

// Fills the history sheet's list; shows the empty message when there is no history.
public final class SetupQrHistoryCoroutine extends SuspendLambda implements Function2 {
    public final QrCodeDetailsActivity activity;
    public final BottomSheetDialog dialog;

    public SetupQrHistoryCoroutine(QrCodeDetailsActivity activity, BottomSheetDialog dialog, Continuation completion) {
        super(completion);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object loader, Object completion) {
        // create ignores the scope value and rebuilds the body from the same activity and dialog.
        // invoke returns Unit regardless of invokeSuspend's result.
        SetupQrHistoryCoroutine coroutine = (SetupQrHistoryCoroutine) create((CoroutineScope) loader, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SetupQrHistoryCoroutine(activity, dialog, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        QrCodeDetailsActivity activity = this.activity;
        ArrayList arrayList = activity.arrayList;
        // An unset list throws UninitializedPropertyAccessException. The throw null is not
        // reached.
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }
        boolean empty = arrayList.isEmpty();
        AppCompatDialog dialog = this.dialog;
        // Only an empty list changes visibility. With 0 items the message shows and the list is
        // GONE. With 4 items both views stay as laid out and four rows appear.
        if (empty) {
            View noHistoryView = dialog.findViewById(R.id.tv_noHistoryFound);
            Intrinsics.checkNotNull(noHistoryView);
            noHistoryView.setVisibility(View.VISIBLE);
            View historyView = dialog.findViewById(R.id.rv_qrHistory);
            Intrinsics.checkNotNull(historyView);
            historyView.setVisibility(View.GONE);
        }
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rv_qrHistory);
        Intrinsics.checkNotNull(recyclerView);
        // Reached for empty lists too, so the hidden view still receives an adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        ArrayList arrayList2 = activity.arrayList;
        if (arrayList2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }
        // Uses the two-argument adapter constructor, unlike the ping and interference variants.
        // The field is set first and then read back for setAdapter, so the activity and the view
        // hold one instance.
        activity.adapter = new QrHistoryAdapter(activity, arrayList2);
        RecyclerView recyclerView2 = (RecyclerView) dialog.findViewById(R.id.rv_qrHistory);
        Intrinsics.checkNotNull(recyclerView2);
        QrHistoryAdapter adapter = activity.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView2.setAdapter(adapter);
        return Unit.INSTANCE;
    }
}
