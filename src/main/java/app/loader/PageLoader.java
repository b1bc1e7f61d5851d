package app.loader;

import kotlinx.coroutines.CoroutineScope;

/**
 * Marker type with no members of its own; everything comes from CoroutineScope.
 */
public interface PageLoader extends CoroutineScope {
}
