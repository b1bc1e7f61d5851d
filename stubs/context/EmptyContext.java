package context;

/** Stand-in for kotlin.coroutines.EmptyCoroutineContext (name as the code uses it). */
public final class EmptyContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }
}
