package xa;

/** Stand-in: kotlinx-coroutines' CoroutineScope under the name the code uses; hands on to it. */
public interface Loader extends kotlinx.coroutines.CoroutineScope {
}
