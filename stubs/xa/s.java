package xa;

/** Stand-in for kotlinx-coroutines' CoroutineScope (name as the build left it). */
public interface s extends kotlinx.coroutines.CoroutineScope {
}
