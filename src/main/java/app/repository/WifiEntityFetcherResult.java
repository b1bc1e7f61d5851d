/*
 * Coroutine body that asks the QR history adapter to remove the entry at a stored position through
 * removeEntry. create and c copy the adapter and position into a new instance that runs with the
 * given continuation.
 */
package app.repository;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class WifiEntityFetcherResult extends la.f_2 implements qa.p_2 {
    public final QrHistoryAdapter adapter;
    public final int position;

    public WifiEntityFetcherResult(QrHistoryAdapter qrHistoryAdapter, int i, ja.e_2 continuation) {
        super(continuation);
        this.adapter = qrHistoryAdapter;
        this.position = i;
    }

    @Override
    public final Object c(Object obj, Object obj2) {
        return ((WifiEntityFetcherResult) create((CoroutineScope) obj, (ja.e_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final ja.e_2 create(Object obj, ja.e_2 continuation) {
        return new WifiEntityFetcherResult(this.adapter, this.position, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown before anything is removed.
        ResultKt.throwOnFailure(obj);
        this.adapter.removeEntry(this.position);
        return Unit.INSTANCE;
    }
}
