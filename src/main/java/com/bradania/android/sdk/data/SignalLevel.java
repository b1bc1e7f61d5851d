/*
 * Turns an RSSI value into a discrete level from 0 to 3 using the NetworkUtils threshold checks,
 * so that two readings can be compared by level rather than by raw value.
 */
package com.bradania.android.sdk.data;

import com.bradania.android.sdk.net.NetworkUtils;

public class SignalLevel {
    private int level = -1;

    /**
     * The checks run in order from level 0 to level 3, and the first one that matches wins. A
     * value that matches none of them keeps the level -1.
     */
    public SignalLevel(int rssi) {
        int l = -1;

        if (NetworkUtils.isLevel0(rssi)) {
            l = 0;
        } else if (NetworkUtils.isLevel1(rssi)) {
            l = 1;
        } else if (NetworkUtils.isLevel2(rssi)) {
            l = 2;
        } else if (NetworkUtils.isLevel3(rssi)) {
            l = 3;
        }

        this.level = l;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Returns false for null. Two readings that both matched no threshold compare as the same
     * level, since both hold -1.
     */
    public boolean isSameLevel(SignalLevel signalLevel) {
        return signalLevel != null && this.level == signalLevel.getLevel();
    }
}
