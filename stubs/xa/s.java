package xa;

/** Stand-in: kotlinx-coroutines' CoroutineScope under the name the build left; hands on to it. */
public interface s extends kotlinx.coroutines.CoroutineScope {
}
