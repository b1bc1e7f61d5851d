package futures;

/** Stand-in for AndroidX CallbackToFutureAdapter.Resolver as DispatchingCallback names it (attachCompleter). */
public interface FutureResolver {
    Object dispatchWorker(FutureCompleter completer);
}
