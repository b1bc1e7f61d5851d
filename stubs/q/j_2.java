// Stand-in for AndroidX CallbackToFutureAdapter.Completer (name as the build left it): a = set.
package q;

public final class j_2 implements futures.FutureCompleter {
    private final com.google.common.util.concurrent.SettableFuture<Object> future;

    j_2(com.google.common.util.concurrent.SettableFuture<Object> future) {
        this.future = future;
    }

    public boolean a(Object value) {
        return future.set(value);
    }

    /** The future a resolver completes, as CallbackToFutureAdapter.getFuture makes it. */
    public static p8.a_2<Object> getFuture(Resolver resolver) {
        com.google.common.util.concurrent.SettableFuture<Object> future = com.google.common.util.concurrent.SettableFuture.create();
        try {
            resolver.attachCompleter(new j_2(future));
        } catch (Exception e) {
            future.setException(e);
        }
        return new Forwarding(future);
    }

    /** CallbackToFutureAdapter.Resolver. */
    public interface Resolver {
        Object attachCompleter(j_2 completer) throws Exception;
    }

    private static final class Forwarding extends com.google.common.util.concurrent.ForwardingListenableFuture.SimpleForwardingListenableFuture<Object>
            implements p8.a_2<Object> {
        Forwarding(com.google.common.util.concurrent.ListenableFuture<Object> delegate) {
            super(delegate);
        }
    }
}
