package com.journeyapps.barcodescanner;

/** Stand-in for ZXing Android Embedded's BarcodeResult: the decoded text. */
public final class BarcodeResult {
    private final String text;

    public BarcodeResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
