/*
 * Fills a history bottom sheet from PublicIpLookupActivity's history list. An empty list switches
 * the sheet to its empty state. The list then gets a layout manager and a new QrHistoryAdapter
 * over the activity's list, and that adapter is stored on the activity. invoke builds a fresh
 * instance and runs the body at once, and since nothing suspends, it returns Unit.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;
import continuations.ContinuationImpl;
import kotlin.Unit;
import coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import app.repository.QrHistoryAdapter;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import kotlin.ResultKt;

public final class PublicIpHistoryLoader extends ContinuationImpl implements Function2 {
    public final PublicIpLookupActivity activity;
    public final BottomSheetDialog fragment;


    public PublicIpHistoryLoader(final PublicIpLookupActivity activity, final BottomSheetDialog fragment, final Continuation completion) {
        super(completion);
        this.activity = activity;
        this.fragment = fragment;
    }


    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final PublicIpHistoryLoader history = (PublicIpHistoryLoader) create((CoroutineScope) p1, (Continuation) p2);
        final Unit instance = Unit.INSTANCE;
        history.invokeSuspend(instance);
        return instance;
    }


    @Override
    public final Continuation create(final Object o, final Continuation completion) {
        return new PublicIpHistoryLoader(this.activity, this.fragment, completion);
    }


    @Override
    public final Object invokeSuspend(final Object suspendtoresult) {
        // If the resumed value is a failure, it is rethrown before the history list or any view is
        // touched.
        ResultKt.throwOnFailure(suspendtoresult);
        final PublicIpLookupActivity activity = this.activity;
        final ArrayList list = activity.history;
        // history must be assigned before this runs. A null value throws an uninitialized-property
        // error that names arrayList.
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }
        // The empty branch does not return, so the hidden list still gets a layout manager and an
        // adapter below.
        if (list.isEmpty()) {
            final View viewById = this.fragment.findViewById(R.id.tv_noHistoryFound);
            Intrinsics.checkNotNull(viewById);
            viewById.setVisibility(View.VISIBLE);
            final View viewById2 = this.fragment.findViewById(R.id.rv_qrHistory);
            Intrinsics.checkNotNull(viewById2);
            viewById2.setVisibility(View.GONE);
        }
        final View viewById3 = this.fragment.findViewById(R.id.rv_qrHistory);
        Intrinsics.checkNotNull(viewById3);
        ((RecyclerView) viewById3).setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(1));
        // The field is read and checked again rather than reusing list, with the same null rule.
        final ArrayList list2 = activity.history;
        if (list2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }
        // The adapter wraps the activity's own list, with 0 as its third argument, and replaces
        // any adapter that an earlier run stored.
        activity.adapter = new QrHistoryAdapter(activity, list2, 0);
        final View viewById4 = this.fragment.findViewById(R.id.rv_qrHistory);
        Intrinsics.checkNotNull(viewById4);
        final QrHistoryAdapter adapter = activity.adapter;
        // The field was just assigned a non-null adapter, so on this path the throw below is not
        // reached.
        if (adapter != null) {
            ((RecyclerView) viewById4).setAdapter((RecyclerView.Adapter) adapter);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
