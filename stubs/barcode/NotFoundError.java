package barcode;

/** Stand-in for zxing's NotFoundException under the name the code uses (BarcodeReader throws it for zxing's). */
public final class NotFoundError extends Exception {
    public NotFoundError(Throwable cause) {
        super(cause);
    }
}
