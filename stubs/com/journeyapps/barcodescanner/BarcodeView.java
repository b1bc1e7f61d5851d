package com.journeyapps.barcodescanner;

/** Stand-in for ZXing Android Embedded's BarcodeView (the camera preview): only its torch state. */
public final class BarcodeView {
    private boolean torch;

    public void setTorch(boolean on) {
        // Only records the state; no torch switches on.
        torch = on;
    }

    public boolean isTorchOn() {
        return torch;
    }
}
