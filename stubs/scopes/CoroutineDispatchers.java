package scopes;

/** Stand-in for kotlinx-coroutines' Dispatchers under another name (see coroutine.Dispatchers). */
public class CoroutineDispatchers extends coroutine.Dispatchers {
}
