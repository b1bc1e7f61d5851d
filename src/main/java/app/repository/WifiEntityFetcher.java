/*
 * Coroutine body that deletes the row at one index from a QrHistoryAdapter. create copies the
 * adapter and index into a new instance tied to the supplied continuation, and invoke runs that
 * copy's invokeSuspend straight away. With no suspension point, removeAt finishes on the calling
 * thread before Unit is returned.
 */
package app.repository;


import continuation.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import suspension.SuspendBlock;
import kotlin.ResultKt;

public final class WifiEntityFetcher extends SuspendBlock implements Function2 {
    public final QrHistoryAdapter $adapter;
    public final int $position;

    public WifiEntityFetcher(QrHistoryAdapter qrHistoryAdapter, int i, Continuation action) {
        super(action);
        $adapter = qrHistoryAdapter;
        $position = i;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        WifiEntityFetcher fetcher = (WifiEntityFetcher) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        fetcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WifiEntityFetcher($adapter, $position, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // invoke passes Unit, which is not a failure result, so this does not throw on that path.
        ResultKt.throwOnFailure(result);
        this.$adapter.removeAt($position);
        return Unit.INSTANCE;
    }

}
