/*
 * Mutable font entry pairing a required family name with an optional Typeface and a favourite
 * flag. Equality and hashing cover all three fields, so toggling the favourite flag or replacing
 * the typeface changes both. Remove a Font from any hash-based collection before calling these
 * setters, and add it back afterwards.
 */
package com.jalratra.valnezo.pojo;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Typeface;


public final class Font {
    private String familyName;
    private boolean isFavourite;
    private Typeface typeface;

    public Font(String familyName, Typeface typeface, boolean isFavourite) {
        Intrinsics.checkNotNullParameter(familyName, "familyName");
        this.familyName = familyName;
        // The typeface may be null; hashCode then counts it as 0, and equals matches it only
        // against another null.
        this.typeface = typeface;
        this.isFavourite = isFavourite;
    }

    public final String getFamilyName() {
        return this.familyName;
    }

    public final Typeface getTypeface() {
        return this.typeface;
    }

    public final boolean isFavourite() {
        return this.isFavourite;
    }

    public final void setFavourite(boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Font)) {
            return false;
        }
        Font font = (Font) other;
        if (!Intrinsics.areEqual(this.familyName, font.familyName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.typeface, font.typeface)) {
            return false;
        }
        return this.isFavourite == font.isFavourite;
    }

    public int hashCode() {
        // Combines the fields in the order name, typeface, favourite, multiplying by 31 at each
        // step.
        int result = this.familyName.hashCode() * 31;
        Typeface typeface = this.typeface;
        return (result + (typeface == null ? 0 : typeface.hashCode())) * 31 + Boolean.hashCode(this.isFavourite);
    }

    public String toString() {
        return "Font(familyName=" + this.familyName + ", typeface=" + this.typeface + ", isFavourite=" + this.isFavourite + ')';
    }
}
