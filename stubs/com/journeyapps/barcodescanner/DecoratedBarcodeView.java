package com.journeyapps.barcodescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for ZXing Android Embedded's DecoratedBarcodeView. There is no camera here: what the
 * camera sees is the picture file named by cameraPicture (the device stand-in sets it). While
 * resumed with a pending decodeSingle callback, the view decodes that picture with zxing core and
 * hands the text to the callback once; a picture without a code gives nothing, like a camera.
 */
public class DecoratedBarcodeView extends FrameLayout {
    public static String cameraPicture;

    public final BarcodeView a = new BarcodeView();
    private BarcodeCallback callback;

    public DecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void decodeSingle(BarcodeCallback callback) {
        this.callback = callback;
    }

    public void resume() {
        // Decodes only on resume, so a decodeSingle set after it waits for the next resume; ZXing
        // keeps scanning frames.
        if (callback == null || cameraPicture == null) {
            return;
        }
        String text = decode(new File(cameraPicture));
        if (text != null) {
            BarcodeCallback pending = callback;
            callback = null;
            post(() -> pending.barcodeResult(new BarcodeResult(text)));
        }
    }

    public void pause() {
    }

    private static String decode(File picture) {
        try {
            BufferedImage image = ImageIO.read(picture);
            if (image == null) {
                return null;
            }
            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new MultiFormatReader().decode(bitmap, Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (IOException | NotFoundException e) {
            return null;
        }
    }
}
