package barcode;

/** Stand-in for zxing's FormatException under the name the code uses (BarcodeReader throws it for zxing's). */
public final class FormatError extends Exception {
    public FormatError(Throwable cause) {
        super(cause);
    }
}
