/*
 * Builds two constant lookup tables sized to UrlBuilder.values(5) and UrlBuilder.values(7), each
 * mapping positions 1 upward to the same number and leaving position 0 at 0.
 */
package app.measurement.tasks;

import support.UrlBuilder;

public abstract class EnumOrdinalMap {
    public static final int[] fiveStateMap;
    public static final int[] sevenStateMap;

    static {
        // Each store sits in its own try, so a NoSuchFieldError skips only that entry and the rest
        // of the table is still filled.
        int[] ordinals = new int[UrlBuilder.values(5).length];
        fiveStateMap = ordinals;
        try {
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fiveStateMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            fiveStateMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            fiveStateMap[4] = 4;
        } catch (NoSuchFieldError e) {}
        ordinals = new int[UrlBuilder.values(7).length];
        sevenStateMap = ordinals;
        try {
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sevenStateMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sevenStateMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sevenStateMap[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            sevenStateMap[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            sevenStateMap[6] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
