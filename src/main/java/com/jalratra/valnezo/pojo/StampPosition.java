/*
 * StampPosition carries a stamp type, the float anchor where a stamp is drawn and an integer width
 * and height. equals, hashCode and copy all cover every field, so two positions with the same
 * values compare equal.
 */
package com.jalratra.valnezo.pojo;

public final class StampPosition {
    private final int stampType;
    private float xPosition;
    private float yPosition;
    private final int width;
    private final int height;

    public StampPosition(int stampType, float xPosition, float yPosition, int width, int height) {
        this.stampType = stampType;
        this.xPosition = xPosition;
        this.yPosition = yPosition;
        this.width = width;
        this.height = height;
    }

    /**
     * Mask bits 1, 2, 4, 8 and 16 keep this object's stampType, xPosition, yPosition, width and
     * height respectively; mask 6, for example, takes the new type, width and height but keeps the
     * old coordinates.
     */
    public static /* synthetic */ StampPosition copy$default(StampPosition stampPosition,
                                                             int stampType, float xPosition, float yPosition, int width,
                                                             int height, int mask, Object marker) {
        return stampPosition.copy((mask & 1) != 0 ? stampPosition.stampType : stampType, (mask & 2) != 0 ? stampPosition.xPosition : xPosition, (mask & 4) != 0 ? stampPosition.yPosition : yPosition, (mask & 8) != 0 ? stampPosition.width : width, (mask & 16) != 0 ? stampPosition.height : height);
    }

    public final StampPosition copy(int stampType, float xPosition, float yPosition, int width, int height) {
        return new StampPosition(stampType, xPosition, yPosition, width, height);
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getStampType() {
        return this.stampType;
    }

    public final int getWidth() {
        return this.width;
    }

    public final float getXPosition() {
        return this.xPosition;
    }

    public final float getYPosition() {
        return this.yPosition;
    }

    @Override
    public int hashCode() {
        // floatToIntBits on the coordinates keeps the hash consistent with the Float.compare
        // checks in equals.
        return (((((((this.stampType * 31) + Float.floatToIntBits(this.xPosition)) * 31) + Float.floatToIntBits(this.yPosition)) * 31) + this.width) * 31) + this.height;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StampPosition)) {
            return false;
        }
        StampPosition stampPosition = (StampPosition) obj;
        if (this.stampType != stampPosition.stampType) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        if (Float.compare(this.xPosition, stampPosition.xPosition) != 0) {
            return false;
        }
        if (Float.compare(this.yPosition, stampPosition.yPosition) != 0) {
            return false;
        }
        if (this.width != stampPosition.width) {
            return false;
        }
        return this.height == stampPosition.height;
    }

    @Override
    public String toString() {
        return "StampPosition(stampType=" + this.stampType + ", xPosition=" + this.xPosition + ", yPosition=" + this.yPosition + ", width=" + this.width + ", height=" + this.height + ")";
    }
}
