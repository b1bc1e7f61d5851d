package androidx.activity.result.contract;

/** Stand-in for AndroidX ActivityResultContracts: only the RequestPermission contract (input a permission, output granted). */
public final class ActivityResultContracts {
    private ActivityResultContracts() {
    }

    public static final class RequestPermission {
    }
}
