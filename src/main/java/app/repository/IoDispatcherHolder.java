package app.repository;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The Lazy is built once from ApiServiceProvider.INSTANCE when the class loads.
 */
public abstract class IoDispatcherHolder {
    public static final Lazy dispatcher;

    static {
        ApiServiceProvider apiServiceProvider = ApiServiceProvider.INSTANCE;
        dispatcher = LazyKt.lazy(apiServiceProvider);
    }
}
