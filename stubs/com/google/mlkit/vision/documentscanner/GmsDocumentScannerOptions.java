package com.google.mlkit.vision.documentscanner;

/**
 * Stand-in for ML Kit's document scanner options (play-services-mlkit-document-scanner, not
 * served here). The stand-in scanner only lets the user pick images, so these are kept but
 * change nothing.
 */
public final class GmsDocumentScannerOptions {
    public static final int RESULT_FORMAT_JPEG = 101;
    public static final int RESULT_FORMAT_PDF = 102;
    public static final int SCANNER_MODE_FULL = 1;

    private GmsDocumentScannerOptions() {
    }

    public static final class Builder {
        public Builder setGalleryImportAllowed(boolean allowed) {
            return this;
        }

        public Builder setResultFormats(int resultFormat, int... additionalResultFormats) {
            return this;
        }

        public Builder setScannerMode(int scannerMode) {
            return this;
        }

        public GmsDocumentScannerOptions build() {
            return new GmsDocumentScannerOptions();
        }
    }
}
