package core;

/** Stand-in for AndroidX's WindowInsetsCompat.BuilderImpl29; body InsetsBuilder. */
public class InsetsBuilder29 extends InsetsBuilder {
    public InsetsBuilder29() {
    }

    public InsetsBuilder29(InsetsCompat insets) {
        super(insets);
    }
}
