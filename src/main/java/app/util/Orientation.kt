/*
 * Reads a JPEG's EXIF orientation from bytes in memory; an untagged image gives 0.
 */
package app.util

import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayInputStream

object Orientation {
    /** The rotation in degrees (0, 90, 180 or 270) that the JPEG's EXIF asks for. */
    fun fromBytes(bytes: ByteArray): Int = ExifInterface(ByteArrayInputStream(bytes)).rotationDegrees
}
