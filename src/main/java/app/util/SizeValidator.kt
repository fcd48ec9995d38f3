/*
 * Applies one rule to both the app's stored PictureSize and the camera library's Size, so either
 * can be checked before use.
 */
package app.util

import com.jalratra.valnezo.pojo.PictureSize
import com.otaliastudios.cameraview.size.Size

/** A stored size is usable when it is there and has a positive width and height. */
object SizeValidator {
    fun isValidPictureSize(size: PictureSize?): Boolean =
        size != null && size.width > 0 && size.height > 0

    fun isValidSize(size: Size?): Boolean = size != null && size.width > 0 && size.height > 0
}
