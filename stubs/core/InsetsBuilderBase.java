package core;

/** Stand-in for AndroidX's WindowInsetsCompat.BuilderImplBase; body InsetsBuilder. */
public class InsetsBuilderBase extends InsetsBuilder {
    public InsetsBuilderBase() {
    }

    public InsetsBuilderBase(InsetsCompat insets) {
        super(insets);
    }
}
