package com.google.mlkit.vision.documentscanner;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ML Kit's scanning result (not served here): the pages are the images picked in the
 * stand-in scanner's picker. It makes no PDF, so {@link #getPdf()} is null.
 */
public final class GmsDocumentScanningResult {
    private final List<Page> pages;

    private GmsDocumentScanningResult(List<Page> pages) {
        this.pages = pages;
    }

    /**
     * Pages come from the picker's clip data when several images were picked, else from its data
     * URI; the library reads its own result extra instead.
     */
    public static GmsDocumentScanningResult fromActivityResultIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        List<Page> pages = new ArrayList<>();
        ClipData clipData = intent.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                pages.add(new Page(clipData.getItemAt(i).getUri()));
            }
        } else if (intent.getData() != null) {
            pages.add(new Page(intent.getData()));
        }
        return new GmsDocumentScanningResult(pages);
    }

    public List<Page> getPages() {
        return pages;
    }

    public Pdf getPdf() {
        return null;
    }

    public static final class Page {
        private final Uri imageUri;

        Page(Uri imageUri) {
            this.imageUri = imageUri;
        }

        public Uri getImageUri() {
            return imageUri;
        }
    }

    public static final class Pdf {
        private Pdf() {
        }

        public Uri getUri() {
            return null;
        }
    }
}
