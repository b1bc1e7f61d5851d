package core;

import android.view.WindowInsets;

/** Stand-in for AndroidX's WindowInsetsCompat.BuilderImpl over the platform's WindowInsets.Builder (API 29+). */
public class InsetsBuilder {
    private final WindowInsets.Builder builder;

    public InsetsBuilder() {
        builder = new WindowInsets.Builder();
    }

    public InsetsBuilder(InsetsCompat insets) {
        builder = insets.insets == null ? new WindowInsets.Builder() : new WindowInsets.Builder(insets.insets);
    }

    public InsetsCompat build() {
        return new InsetsCompat(builder.build());
    }
}
