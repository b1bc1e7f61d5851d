package signals;

/** Stand-in for the ads SDK's view-signal source (type only). */
public interface ViewSignalSource {
    Object getViewSignals();
}
