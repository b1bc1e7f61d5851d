package callbacks;

/**
 * The same callback as app.wifi.PermissionCallback under the name the scan screens use: what the
 * permission explanation leads to once the user agrees.
 */
public interface PermissionCallback extends app.wifi.PermissionCallback {
    void onRequestPermission();

    @Override
    default void requestPermission() {
        onRequestPermission();
    }
}
