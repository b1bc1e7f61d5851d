package app.wifi;

/**
 * What a permission explanation leads to once the user agrees: the actual request.
 */
public interface PermissionCallback {
    /**
     * Called by DialogButtonListener mode 1 after the dialog is dismissed.
     */
    void requestPermission();
}
