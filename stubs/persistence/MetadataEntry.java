package persistence;

/** Stand-in for datatransport's event metadata entry, plain: key and value. */
public final class MetadataEntry {
    public final String key;
    public final String value;

    public MetadataEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
