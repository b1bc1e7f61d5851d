package xa;

/** Stand-in: kotlinx-coroutines' CoroutineScope (name as the build left it); hands on to it. */
public interface s extends kotlinx.coroutines.CoroutineScope {
}
