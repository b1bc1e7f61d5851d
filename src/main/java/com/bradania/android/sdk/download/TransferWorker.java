package com.bradania.android.sdk.download;

/**
 * One upload stream of the speed test; the engine starts it, lets it go with setReady(true),
 * reads the bytes the server reports and stops it.
 */
public interface TransferWorker {
    long getBytesLoaded();

    void requestStop();

    /**
     * The engine passes true once, after waiting at most 10 s.
     */
    void setReady(boolean flag);

    boolean isUploading();

    boolean isFinished();
}
