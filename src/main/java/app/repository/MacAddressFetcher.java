/*
 * Coroutine body that removes one row from a QrHistoryAdapter by index. invoke builds a new
 * instance bound to the given continuation through create, then runs its invokeSuspend at once.
 * There is no suspension point, so the removal finishes on the calling thread before invoke
 * returns Unit.
 */
package app.repository;


import continuation.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import suspension.SuspendBlock;
import kotlin.ResultKt;

public final class MacAddressFetcher extends SuspendBlock implements Function2 {
    public final QrHistoryAdapter $adapter;
    public final int $position;

    public MacAddressFetcher(QrHistoryAdapter qrHistoryAdapter, int i, Continuation action) {
        super(action);
        $adapter = qrHistoryAdapter;
        $position = i;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        MacAddressFetcher fetcher = (MacAddressFetcher) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        fetcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MacAddressFetcher($adapter, $position, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // removeAt ignores an index outside the list.
        this.$adapter.removeAt($position);
        return Unit.INSTANCE;
    }

}
