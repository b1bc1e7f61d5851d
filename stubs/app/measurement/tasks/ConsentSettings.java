package app.measurement.tasks;

/** Stand-in for Firebase Analytics' DMA consent settings, plain: its source (lower wins) and stored text. */
public final class ConsentSettings {
    public final Integer source;
    public final String serialized;

    public ConsentSettings(Integer source, String serialized) {
        this.source = source;
        this.serialized = serialized;
    }
}
