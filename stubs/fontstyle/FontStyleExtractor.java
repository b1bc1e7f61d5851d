package fontstyle;

/** Stand-in for AndroidX's TypefaceCompatBaseImpl.StyleExtractor. */
public interface FontStyleExtractor {
    int getWeight(Object font);

    boolean isItalic(Object font);
}
