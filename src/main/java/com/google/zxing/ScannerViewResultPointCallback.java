package com.google.zxing;

/**
 * Forwards each possible result point to {@link ScannerView#addPossibleResultPoint(ResultPoint)}, so that it can be
 * shown in the finder view.
 */
final class ScannerViewResultPointCallback implements ResultPointCallback {

    private final ScannerView mScannerView;//实现界面扫描效果

    ScannerViewResultPointCallback(ScannerView scannerView) {
        this.mScannerView = scannerView;
    }

    /**
     * Each candidate point is passed straight to the scanner view for display.
     */
    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        mScannerView.addPossibleResultPoint(point);
    }
}
