package futures;

/** Stand-in for AndroidX CallbackToFutureAdapter.Completer as DispatchingCallback names it; the completer is q.j_2. */
public interface FutureCompleter {
}
