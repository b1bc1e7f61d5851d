package core;

import kotlin.jvm.functions.Function0;

/** Stand-in: Kotlin's SynchronizedLazyImpl under another name the code uses; the body is fa.g_2. */
public class LazyValue extends fa.g_2 {
    public LazyValue(Function0 initializer) {
        super(initializer);
    }
}
