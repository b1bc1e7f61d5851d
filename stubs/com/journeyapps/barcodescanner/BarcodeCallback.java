package com.journeyapps.barcodescanner;

/** Stand-in for ZXing Android Embedded's BarcodeCallback. */
public interface BarcodeCallback {
    void barcodeResult(BarcodeResult result);
}
