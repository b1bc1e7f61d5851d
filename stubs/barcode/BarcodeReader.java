package barcode;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Map;

/**
 * Stand-in for zxing's QR code reader under the name the code uses: decode hands on to zxing core's
 * QRCodeReader and gives the text; zxing's failures come out under the code's names.
 */
public final class BarcodeReader {
    /** A decoded code: its text. */
    public static final class Decoded {
        public final String text;

        Decoded(String text) {
            this.text = text;
        }
    }

    public Decoded decode(imaging.BinaryImage image, Map<DecodeHintType, ?> hints) throws NotFoundError, ChecksumError, FormatError {
        try {
            return new Decoded(new QRCodeReader().decode(image.bitmap, hints).getText());
        } catch (NotFoundException e) {
            throw new NotFoundError(e);
        } catch (ChecksumException e) {
            throw new ChecksumError(e);
        } catch (FormatException e) {
            throw new FormatError(e);
        }
    }
}
