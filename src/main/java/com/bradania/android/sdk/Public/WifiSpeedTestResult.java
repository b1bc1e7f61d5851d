package com.bradania.android.sdk.Public;

import java.util.ArrayList;

/**
 * One Wi-Fi (router) speed test: router latency (ms), frequency (MHz), signal (dBm), speed and link
 * speed (Mb/s), the Mb moved, and the samples taken while it ran.
 */
public class WifiSpeedTestResult {
    private final int routerLatency;
    private final int frequency;
    private final int signalStrength;
    private final double speed;
    private final int linkSpeed;
    private final double transferredMb;
    private final ArrayList<Long> wifiSamples;
    private final ArrayList<Long> procWifiSamples;
    private final ArrayList<Double> pingToRouterSamples;
    private final ArrayList<Double> linkSpeedSamples;
    private final ArrayList<Integer> rssiSamples;
    private final ArrayList<Integer> signalLevelSamples;

    /**
     * The lists are stored as given, and the getters return them unchanged, so caller and result
     * share them.
     */
    public WifiSpeedTestResult(int routerLatency, int frequency, int signalStrength, double speed, int linkSpeed, double transferredMb,
                               ArrayList<Long> wifiSamples, ArrayList<Long> procWifiSamples, ArrayList<Double> pingToRouterSamples,
                               ArrayList<Double> linkSpeedSamples, ArrayList<Integer> rssiSamples, ArrayList<Integer> signalLevelSamples) {
        this.routerLatency = routerLatency;
        this.frequency = frequency;
        this.signalStrength = signalStrength;
        this.speed = speed;
        this.linkSpeed = linkSpeed;
        this.transferredMb = transferredMb;
        this.wifiSamples = wifiSamples;
        this.procWifiSamples = procWifiSamples;
        this.pingToRouterSamples = pingToRouterSamples;
        this.linkSpeedSamples = linkSpeedSamples;
        this.rssiSamples = rssiSamples;
        this.signalLevelSamples = signalLevelSamples;
    }

    public int getRouterLatency() {
        return routerLatency;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public double getSpeed() {
        return speed;
    }

    public int getLinkSpeed() {
        return linkSpeed;
    }

    public double getTransferredMb() {
        return transferredMb;
    }

    /**
     * Units of the sample lists are not set here; each holds what the test collected.
     */
    public ArrayList<Long> getWifiSamples() {
        return wifiSamples;
    }

    public ArrayList<Long> getProcWifiSamples() {
        return procWifiSamples;
    }

    public ArrayList<Double> getPingToRouterSamples() {
        return pingToRouterSamples;
    }

    public ArrayList<Double> getLinkSpeedSamples() {
        return linkSpeedSamples;
    }

    public ArrayList<Integer> getRSSISamples() {
        return rssiSamples;
    }

    public ArrayList<Integer> getSignalLevelSamples() {
        return signalLevelSamples;
    }

    @Override
    public String toString() {
        // Pipe-separated key=value pairs, e.g. "routerLatency=3|frequency=5180|...". The sample
        // lists are left out.
        return "routerLatency=" + routerLatency + "|frequency=" + frequency + "|signalStrength=" + signalStrength + "|speed=" + speed
                + "|linkSpeed=" + linkSpeed + "|transferredMb=" + transferredMb;
    }
}
