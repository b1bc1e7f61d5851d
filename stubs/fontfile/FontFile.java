package fontfile;

/** Stand-in for AndroidX's FontsContract font file: weight and italic. */
public class FontFile {
    public final int weight;
    public final boolean italic;

    public FontFile(int weight, boolean italic) {
        this.weight = weight;
        this.italic = italic;
    }
}
