package barcode;

import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;

/** Stand-in for zxing's RGBLuminanceSource under the name the code uses: luminance of ARGB pixels, handed on to it. */
public final class PixelSource extends LuminanceSource {
    /**
     * Cropping unsupported here, unlike RGBLuminanceSource.
     */
    private final RGBLuminanceSource source;

    public PixelSource(int width, int height, int[] pixels) {
        super(width, height);
        source = new RGBLuminanceSource(width, height, pixels);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }
}
