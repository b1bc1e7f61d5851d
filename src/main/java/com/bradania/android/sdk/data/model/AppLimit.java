package com.bradania.android.sdk.data.model;

/** A host package's own cap of mobile data (MB). */
public class AppLimit {
    private String packageName;
    /**
     * Boxed, so null when the package sets no cap rather than zero.
     */
    private Long maxMb;

    public String getPackageName() {
        return packageName;
    }

    public Long getMaxMb() {
        return maxMb;
    }
}
