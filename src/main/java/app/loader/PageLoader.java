package app.loader;

import xa.Loader;

/**
 * Marker type with no members of its own; everything comes from Loader.
 */
public interface PageLoader extends Loader {
}
