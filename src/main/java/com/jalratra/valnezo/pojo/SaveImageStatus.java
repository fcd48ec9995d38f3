/*
 * Outcome of saving an image. Three field-less failure cases say why a save failed, and Success
 * carries a possibly null image Uri plus a flag telling the caller whether to show a message.
 * Callers tell outcomes apart by type, then read the Success fields.
 */
package com.jalratra.valnezo.pojo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;


public abstract class SaveImageStatus {

    /**
     * The nested classes reach this private constructor through the marker constructor, which they
     * call with null.
     */
    private SaveImageStatus() {}

    /**
     * Each failure case has no fields and one shared INSTANCE; these cases keep Object's identity
     * equals, so compare against INSTANCE or test the type.
     */
    public static final class FailedWithBaseImageNull extends SaveImageStatus {
        public static final FailedWithBaseImageNull INSTANCE = new FailedWithBaseImageNull();

        private FailedWithBaseImageNull() {
            super(null);
        }
    }

    public static final class FailedWithFileNotCreated extends SaveImageStatus {
        public static final FailedWithFileNotCreated INSTANCE = new FailedWithFileNotCreated();

        private FailedWithFileNotCreated() {
            super(null);
        }
    }

    public static final class FailedWithUnKnownReason extends SaveImageStatus {
        public static final FailedWithUnKnownReason INSTANCE = new FailedWithUnKnownReason();

        private FailedWithUnKnownReason() {
            super(null);
        }
    }

    public static final class Success extends SaveImageStatus {
        private final Uri imageUri;
        private final boolean shouldShowMessage;

        /**
         * imageUri is not null-checked, so a Success may carry no Uri.
         */
        public Success(boolean shouldShowMessage, Uri imageUri) {
            super(null);
            this.shouldShowMessage = shouldShowMessage;
            this.imageUri = imageUri;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            Success success = (Success) obj;
            // Value equality over both fields; two null Uris count as equal.
            return this.shouldShowMessage == success.shouldShowMessage && Intrinsics.areEqual(this.imageUri, success.imageUri);
        }

        public final Uri getImageUri() {
            return this.imageUri;
        }

        public final boolean getShouldShowMessage() {
            return this.shouldShowMessage;
        }

        public int hashCode() {
            // The hash is the flag's hash times 31 plus the Uri's hash, with a null Uri adding 0.
            int result = Boolean.hashCode(this.shouldShowMessage);
            Uri imageUri = this.imageUri;
            return (result * 31) + (imageUri == null ? 0 : imageUri.hashCode());
        }

        public String toString() {
            boolean shouldShowMessage = this.shouldShowMessage;
            Uri imageUri = this.imageUri;
            return "Success(shouldShowMessage=" + shouldShowMessage + ", imageUri=" + imageUri + ")";
        }
    }

    public SaveImageStatus(DefaultConstructorMarker marker) {
        this();
    }
}
