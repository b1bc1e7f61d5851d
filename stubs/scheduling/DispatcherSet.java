package scheduling;

/** Stand-in for kotlinx-coroutines' Dispatchers under a second name (see coroutine.Dispatchers). */
public class DispatcherSet extends coroutine.Dispatchers {
}
