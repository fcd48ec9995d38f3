/*
 * Mutable record of a stamp type's label, relative position and horizontal and vertical spacing.
 * Only the spacing values have setters, yet equals and hashCode include them. Editing the spacing
 * therefore changes the hash, so take the instance out of any hash-based collection first.
 */
package com.jalratra.valnezo.pojo;

public final class RelativePositionAndSpacing {
    private final int label;
    private int position;
    private final int stampType;
    private int spacingX;
    private int spacingY;

    /**
     * Arguments are stored as given, with no range checks on position or spacing.
     */
    public RelativePositionAndSpacing(int stampType, int label, int position, int spacingX, int spacingY) {
        this.stampType = stampType;
        this.label = label;
        this.position = position;
        this.spacingX = spacingX;
        this.spacingY = spacingY;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelativePositionAndSpacing)) {
            return false;
        }
        RelativePositionAndSpacing relativePositionAndSpacing = (RelativePositionAndSpacing) other;
        // Equal only when all five ints match, including the mutable spacing values.
        if (this.stampType != relativePositionAndSpacing.stampType || this.label != relativePositionAndSpacing.label || this.position != relativePositionAndSpacing.position || this.spacingX != relativePositionAndSpacing.spacingX || this.spacingY != relativePositionAndSpacing.spacingY) {
            return false;
        }
        return true;
    }

    public final int getLabel() {
        return this.label;
    }

    public final int getPosition() {
        return this.position;
    }

    public final int getSpacingX() {
        return this.spacingX;
    }

    public final int getSpacingY() {
        return this.spacingY;
    }

    public final int getStampType() {
        return this.stampType;
    }

    public final void setSpacingX(int spacingX) {
        this.spacingX = spacingX;
    }

    public final void setSpacingY(int spacingY) {
        this.spacingY = spacingY;
    }

    public int hashCode() {
        // Hashes stampType, label, position, spacingX and spacingY in that order with multiplier
        // 31; stampType 1 with the rest 0 gives 31^4 = 923521.
        return (((((((this.stampType * 31) + this.label) * 31) + this.position) * 31) + this.spacingX) * 31) + this.spacingY;
    }

    public String toString() {
        return "RelativePositionAndSpacing(stampType=" + this.stampType + ", label=" + this.label + ", position=" + this.position + ", spacingX=" + this.spacingX + ", spacingY=" + this.spacingY + ')';
    }
}
