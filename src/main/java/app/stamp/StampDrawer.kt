/*
 * Forwards drawing and typeface loading to the stamp itself, substituting the application context
 * whenever the caller passes none.
 */
package app.stamp

import android.content.Context
import android.graphics.Canvas
import com.jalratra.valnezo.ValneZoApplication
import com.jalratra.valnezo.pojo.BaseStamp
import com.jalratra.valnezo.pojo.Dimension
import com.jalratra.valnezo.pojo.StampPosition

/** Draws stamps onto a photo; a null context stands for the application's. */
object StampDrawer {
    /**
     * Returns the stamp's own StampPosition, which may be null; scale, padding and both dimensions
     * reach the stamp unchanged.
     */
    fun drawStamp(
        stamp: BaseStamp,
        context: Context?,
        canvas: Canvas,
        scale: Float,
        bitmapDimension: Dimension,
        borderPadding: Int,
        previewDimension: Dimension
    ): StampPosition? = stamp.drawStamp(
        context ?: ValneZoApplication.appContext, canvas, scale, bitmapDimension, borderPadding, previewDimension
    )

    /** Loads the stamp's typeface, then calls onLoaded. */
    fun loadTypeface(stamp: BaseStamp, context: Context?, onLoaded: () -> Unit) {
        // When onLoaded runs is decided by BaseStamp.loadTypeface.
        stamp.loadTypeface(context ?: ValneZoApplication.appContext, onLoaded)
    }
}
