package app.repository;

import core.LazyValue;

/**
 * The LazyValue is built once from RetrofitProvider.INSTANCE when the class loads.
 */
public abstract class DefaultDispatcherHolder {
    public static final LazyValue dispatcher;

    static {
        RetrofitProvider retrofitProvider = RetrofitProvider.INSTANCE;
        dispatcher = new LazyValue(retrofitProvider);
    }
}
