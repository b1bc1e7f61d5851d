package factory;

/** Stand-in for datatransport's dagger Factory: get = provide one instance. */
public interface Factory extends inject.Provider {
}
