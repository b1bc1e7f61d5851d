package app.repository;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The Lazy is built once from RetrofitProvider.INSTANCE when the class loads.
 */
public abstract class DefaultDispatcherHolder {
    public static final Lazy dispatcher;

    static {
        RetrofitProvider retrofitProvider = RetrofitProvider.INSTANCE;
        dispatcher = LazyKt.lazy(retrofitProvider);
    }
}
