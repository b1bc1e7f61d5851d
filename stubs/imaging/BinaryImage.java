package imaging;

import com.google.zxing.Binarizer;
import com.google.zxing.BinaryBitmap;

/** Stand-in for zxing's BinaryBitmap under the name the code uses: holds the zxing bitmap. */
public final class BinaryImage {
    public final BinaryBitmap bitmap;

    public BinaryImage(Binarizer binarizer) {
        bitmap = new BinaryBitmap(binarizer);
    }
}
