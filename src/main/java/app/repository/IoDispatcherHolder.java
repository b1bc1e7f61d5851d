package app.repository;

import core.LazyValue;

/**
 * The LazyValue is built once from ApiServiceProvider.INSTANCE when the class loads.
 */
public abstract class IoDispatcherHolder {
    public static final LazyValue dispatcher;

    static {
        ApiServiceProvider apiServiceProvider = ApiServiceProvider.INSTANCE;
        dispatcher = new LazyValue(apiServiceProvider);
    }
}
