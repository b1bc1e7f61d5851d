package barcode;

/** Stand-in for zxing's ChecksumException under the name the code uses (BarcodeReader throws it for zxing's). */
public final class ChecksumError extends Exception {
    public ChecksumError(Throwable cause) {
        super(cause);
    }
}
