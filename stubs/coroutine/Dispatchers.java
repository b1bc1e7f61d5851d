package coroutine;

import kotlinx.coroutines.CoroutineDispatcher;

/** Stand-in for kotlinx-coroutines' Dispatchers under the build's name: background is Dispatchers.IO. */
public class Dispatchers {
    public static final CoroutineDispatcher background = kotlinx.coroutines.Dispatchers.getIO();
}
