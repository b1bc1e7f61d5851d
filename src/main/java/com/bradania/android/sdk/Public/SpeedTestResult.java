package com.bradania.android.sdk.Public;

import java.util.ArrayList;
import java.util.Date;

/**
 * One internet speed test: when it ran, the ping (ms) and its samples, download and upload (Mb/s).
 */
public class SpeedTestResult {
    private final Date date;
    /**
     * Boxed, so it may be null; the constructor stores it as given.
     */
    private final Integer ping;
    private final ArrayList<Double> pingSamples;
    private final float downloadSpeed;
    private final float uploadSpeed;

    public SpeedTestResult(Date date, Integer ping, ArrayList<Double> pingSamples, float downloadSpeed, float uploadSpeed) {
        this.date = date;
        this.ping = ping;
        this.pingSamples = pingSamples;
        this.downloadSpeed = downloadSpeed;
        this.uploadSpeed = uploadSpeed;
    }

    public Date getDate() {
        return date;
    }

    public Integer getPing() {
        return ping;
    }

    /**
     * Returns the pingSamples list passed to the constructor, the same object, so changes to it
     * show here.
     */
    public ArrayList<Double> getPingToRouterSamples() {
        return pingSamples;
    }

    public float getDownloadSpeed() {
        return downloadSpeed;
    }

    public float getUploadSpeed() {
        return uploadSpeed;
    }
}
