package barcode;

import com.google.zxing.DecodeHintType;

/** Stand-in for zxing's DecodeHintType under the name the code uses (the hints it passes). */
public final class DecodeHint {
    public static final DecodeHintType TRY_HARDER = DecodeHintType.TRY_HARDER;
    public static final DecodeHintType PURE_BARCODE = DecodeHintType.PURE_BARCODE;
}
