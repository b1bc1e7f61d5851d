/*
 * Coroutine body that removes one row from the QR history adapter's list and notifies the
 * RecyclerView. create and c copy the adapter and position into a new instance, c runs it at once,
 * and invokeSuspend does the removal.
 */
package app.repository;


import java.util.ArrayList;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class PingSpeedFetcher extends la.f_2 implements qa.p_2 {
    public final QrHistoryAdapter adapter;
    public final int position;

    public PingSpeedFetcher(QrHistoryAdapter qrHistoryAdapter, int i, ja.e_2 continuation) {
        super(continuation);
        this.adapter = qrHistoryAdapter;
        this.position = i;
    }

    @Override
    public final Object c(Object obj, Object obj2) {
        return ((PingSpeedFetcher) create((CoroutineScope) obj, (ja.e_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final ja.e_2 create(Object obj, ja.e_2 continuation) {
        return new PingSpeedFetcher(this.adapter, this.position, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        QrHistoryAdapter qrHistoryAdapter = this.adapter;
        int i = this.position;
        // Positions outside 0..size-1 are ignored, so deleting a row that is already gone does
        // nothing.
        if (i >= 0) {
            ArrayList arrayList = qrHistoryAdapter.items;
            if (i < arrayList.size()) {
                arrayList.remove(i);
                qrHistoryAdapter.notifyItemRemoved(i);
                // Rebinding from i to the end keeps the positions held by later rows in step after
                // the shift.
                qrHistoryAdapter.notifyItemRangeChanged(i, arrayList.size());
            }
        }
        return Unit.INSTANCE;
    }
}
