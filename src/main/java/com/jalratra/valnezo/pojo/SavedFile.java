/*
 * Result of writing a file: whether it was saved, its Uri if any and its storage path, compared
 * and hashed by all three values.
 */
package com.jalratra.valnezo.pojo;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;


public final class SavedFile {

    private final Uri fileUri;

    private final boolean isFileSaved;

    private final String storagePath;

    public SavedFile(boolean isFileSaved, Uri fileUri, String storagePath) {
        // Only storagePath is checked; fileUri is stored even when null, and equals and hashCode
        // accept that.
        Intrinsics.checkNotNullParameter(storagePath, "storagePath");
        this.isFileSaved = isFileSaved;
        this.fileUri = fileUri;
        this.storagePath = storagePath;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SavedFile)) {
            return false;
        }
        SavedFile savedFile = (SavedFile) obj;
        // All three fields must match; Intrinsics.areEqual lets two null Uris compare equal.
        return this.isFileSaved == savedFile.isFileSaved && Intrinsics.areEqual(this.fileUri, savedFile.fileUri) && Intrinsics.areEqual(this.storagePath, savedFile.storagePath);
    }

    public final Uri getFileUri() {
        return this.fileUri;
    }

    public final String getStoragePath() {
        return this.storagePath;
    }

    public int hashCode() {
        // Folds the flag, the Uri (0 when null) and the path in that order, multiplying by 31 at
        // each step.
        int result = Boolean.hashCode(this.isFileSaved) * 31;
        Uri fileUri = this.fileUri;
        return ((result + (fileUri == null ? 0 : fileUri.hashCode())) * 31) + this.storagePath.hashCode();
    }

    public final boolean isFileSaved() {
        return this.isFileSaved;
    }

    public String toString() {
        return "SavedFile(isFileSaved=" + this.isFileSaved + ", fileUri=" + this.fileUri + ", storagePath=" + this.storagePath + ")";
    }
}
