/*
 * Fills the QR code history bottom sheet from the activity's historyList. When the list is empty,
 * it first shows the "no history found" text and hides the RecyclerView. In every case it then
 * gives the RecyclerView a layout manager and a new QrHistoryAdapter over the same list, and
 * stores that adapter on the activity. invoke builds a fresh copy through create and runs
 * invokeSuspend once; the body never suspends.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;

import app.repository.QrHistoryAdapter;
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

// Fills the history bottom sheet with the scanned QR code history list.
public final class QrHistoryLoader extends SuspendLambda implements Function2 {
    /**
     * Shared with the activity: historyList is read from it, and historyAdapter is written to it.
     */
    public final QrCodeActivity activity;
    public final BottomSheetDialog sheet;

    public QrHistoryLoader(QrCodeActivity activity, BottomSheetDialog sheet, Continuation continuation) {
        super(continuation);
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        QrHistoryLoader loader = (QrHistoryLoader) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new QrHistoryLoader(this.activity, this.sheet, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        QrCodeActivity qrActivity = this.activity;
        ArrayList historyList = qrActivity.historyList;
        // historyList must be set before this runs; otherwise an uninitialized-property exception
        // naming "arrayList" is thrown.
        if (historyList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }

        boolean empty = historyList.isEmpty();
        AppCompatDialog sheet = this.sheet;
        // The empty case does not return early, so a layout manager and adapter are still attached
        // to the hidden RecyclerView.
        if (empty) {
            View noHistoryView = sheet.findViewById(R.id.tv_noHistoryFound);
            Intrinsics.checkNotNull(noHistoryView);
            noHistoryView.setVisibility(View.VISIBLE);
            View historyView = sheet.findViewById(R.id.rv_qrHistory);
            Intrinsics.checkNotNull(historyView);
            historyView.setVisibility(View.GONE);
        }

        RecyclerView recyclerView = (RecyclerView) sheet.findViewById(R.id.rv_qrHistory);
        Intrinsics.checkNotNull(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        ArrayList arrayList = qrActivity.historyList;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }

        // A new adapter replaces any earlier one on every run. It is built over the activity's own
        // list instance with two arguments, unlike the three-argument call in MacHistoryLoader.
        qrActivity.historyAdapter = new QrHistoryAdapter(qrActivity, arrayList);
        RecyclerView historyRecyclerView = (RecyclerView) sheet.findViewById(R.id.rv_qrHistory);
        Intrinsics.checkNotNull(historyRecyclerView);
        QrHistoryAdapter adapter = qrActivity.historyAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        } else {
            historyRecyclerView.setAdapter(adapter);
            return Unit.INSTANCE;
        }
    }
}
