package xa;

import kotlinx.coroutines.CoroutineDispatcher;

/** Stand-in for kotlinx-coroutines' Dispatchers (name as the build left it): b is Dispatchers.IO. */
public final class b0_2 {
    public static final CoroutineDispatcher b = kotlinx.coroutines.Dispatchers.getIO();
}
