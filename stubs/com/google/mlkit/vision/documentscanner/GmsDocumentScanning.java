package com.google.mlkit.vision.documentscanner;

/**
 * Stand-in for ML Kit's {@code GmsDocumentScanning} (not served here).
 */
public final class GmsDocumentScanning {
    private GmsDocumentScanning() {
    }

    public static GmsDocumentScanner getClient(GmsDocumentScannerOptions options) {
        return new GmsDocumentScanner();
    }
}
