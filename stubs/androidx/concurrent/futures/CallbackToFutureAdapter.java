// Stand-in for AndroidX CallbackToFutureAdapter: a Guava future that a resolver completes through its Completer.
package androidx.concurrent.futures;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public final class CallbackToFutureAdapter {
    private CallbackToFutureAdapter() {
    }

    public static <T> ListenableFuture<T> getFuture(Resolver<T> resolver) {
        SettableFuture<T> future = SettableFuture.create();
        try {
            // The returned tag is dropped; AndroidX shows it in toString.
            resolver.attachCompleter(new Completer<>(future));
        } catch (Exception e) {
            future.setException(e);
        }
        return future;
    }

    public interface Resolver<T> {
        Object attachCompleter(Completer<T> completer) throws Exception;
    }

    public static final class Completer<T> {
        private final SettableFuture<T> future;

        Completer(SettableFuture<T> future) {
            this.future = future;
        }

        public boolean set(T value) {
            return future.set(value);
        }
    }
}
