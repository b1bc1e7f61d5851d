package signals;

/** Stand-in for the ads SDK's click-signal source (type only). */
public interface SignalProvider {
    Object getClickSignals(String request);
}
