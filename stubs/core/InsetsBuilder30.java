package core;

/** Stand-in for AndroidX's WindowInsetsCompat.BuilderImpl30; body InsetsBuilder. */
public class InsetsBuilder30 extends InsetsBuilder {
    public InsetsBuilder30() {
    }

    public InsetsBuilder30(InsetsCompat insets) {
        super(insets);
    }
}
