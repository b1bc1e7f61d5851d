package support;

/** Stand-in for an SDK's int-backed enum (R8 unboxes enums to ints): values(n) gives its constants 1..n. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static int[] values(int count) {
        int[] constants = new int[count];
        for (int i = 0; i < count; i++) {
            constants[i] = i + 1;
        }
        return constants;
    }
}
