/*
 * Produces a random lowercase string, picking its length uniformly between two inclusive bounds.
 */
package com.bradania.android.sdk.VoIP.sip;

import com.bradania.android.sdk.Public.PayloadType;

import java.util.Random;

public class RandomText {
    public static final int PAYLOAD_TYPE = PayloadType.G723_2.getValue();

    public static String randomText(int minLength, int maxLength) {
        Random rand = new Random();
        // The bounds are inclusive, so (3,5) yields a length of 3, 4 or 5; a maxLength below
        // minLength makes nextInt throw.
        int len = rand.nextInt(maxLength - minLength + 1) + minLength;
        byte b[] = new byte[len];
        for (int i = 0; i < len; i++) {
            float random = rand.nextFloat();
            // nextFloat stays below 1, so each byte is 97..121, the letters 'a' to 'y'.
            b[i] = (byte) (random * 25 + 97);
        }
        return new String(b);
    }

}
