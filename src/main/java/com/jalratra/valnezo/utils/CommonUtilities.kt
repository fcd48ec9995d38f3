/*
 * Gives Java callers static entry points that each hand one job to a current helper: the network
 * check, font loading, reverse geocoding and clearing saved stamp positions. Every method only
 * forwards or adapts its arguments, and none keeps state of its own.
 */
package com.jalratra.valnezo.utils

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import app.util.FontLoader
import app.util.LocationNetUtil
import com.jalratra.valnezo.pojo.LocationText
import kotlinx.coroutines.runBlocking

/** The old version's helpers, each on the current class that does the same job. */
object CommonUtilities {

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = LocationNetUtil.isNetworkConnected(context)

    /** Shows [textView] in the font file or downloadable family [fontName], in the normal style. */
    @JvmStatic
    fun setTypeFace(context: Context, fontName: String, textView: TextView) {
        // The typeface arrives in a callback, so post queues the change on the view's UI thread,
        // whatever thread the callback runs on.
        FontLoader.INSTANCE.loadFont(context, fontName, null) { typeface ->
            textView.post { textView.typeface = typeface as Typeface? }
        }
    }

    /** Blocks its (background) caller; null when no address part is found. */
    @JvmStatic
    fun getAddressFromLocation(
        context: Context, latitude: Double, longitude: Double,
        area: Boolean, city: Boolean, state: Boolean, country: Boolean
    ): String? = runBlocking {
        // An empty string from fetchAddress becomes null through ifEmpty, so callers only have to
        // test for null.
        LocationText(area, city, state, country).fetchAddress(context, latitude, longitude)
    }.ifEmpty { null }

    /** Drops the stamps' manual positions from the old store, so they go back to their defaults. */
    @JvmStatic
    fun resetStampPosition(context: Context) {
        // The first apply is Kotlin's scope function on the editor, and the trailing apply() is
        // the editor's background commit. All eight keys go in that one commit, and keys that were
        // never stored are simply skipped.
        context.getSharedPreferences("CameraPrefs", Context.MODE_PRIVATE).edit().apply {
            listOf(
                "TimeStampXPosition", "TimeStampYPosition", "SignatureStampXPosition",
                "SignatureTimeStampYPosition", "LocationStampXPosition", "LocationTimeStampYPosition",
                "LogoXPosition", "LogoYPosition"
            ).forEach { remove(it) }
        }.apply()
    }
}
