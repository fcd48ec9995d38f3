package app.settings

import android.content.Context
import app.util2.DateFormats
import com.jalratra.valnezo.pojo.Stamp
import w4.CameraFacing
import w4.CameraMode

class SettingsStore(
    private val context: Context,
    private val defaultValue: Int,
) {
    private var cameraFacing: CameraFacing? = null

    suspend fun renderStamp(time: Long, mode: CameraMode): Stamp {
        val selection = readPreferredInt(1)
        val isVideo = mode == CameraMode.VIDEO
        // True only for a non-video mode with a stored selection of 1; video always gets false.
        val verticalMode = if (isVideo || selection != 1) false else true
        val fontId = getFontName(1)
        val datePattern = getDateFormat()
        val label = DateFormats.formatTimestamp(time, datePattern)
        val panelInset = isOptionL()
        val opacity = getLevel(1).toFloat()
        val cornerStyle = getResourceValue(1)
        val spacing = getVideoQuality(1, mode)
        val lineSpacing = getTextSize(1)
        val maxLines = getMaxItems(1)
        val alignment = countStamps(1)
        // Always 0 here, whatever the mode.
        val rotation = 0
        val textStyle = getStampColor(1)
        val padding = applyStampStyle(1, mode)
        val textSize = resolveStep(1, mode)

        return Stamp(
            mode = 1,
            text = label,
            transparency = panelInset,
            flags = verticalMode,
            font = fontId,
            bgAlphaPc = opacity,
            color = cornerStyle,
            offset = spacing,
            offsetX = lineSpacing,
            offsetY = maxLines,
            angle = alignment,
            dy = rotation,
            rdy = padding,
            refreshMs = textSize,
            fontSize = textStyle
        )
    }

    // Every enabled option is checked in turn, even after one has already failed.
    suspend fun canApply(): Boolean {
        // Starts true, so with no option enabled the result is true.
        var ok = true
        // Each load call sits left of && so it still runs when ok is already false; swapping the
        // operands would skip it.
        if (isOptionL()) ok = loadOptionK() && ok
        if (isOptionJ()) ok = loadOptionI() && ok
        if (isOptionE()) ok = loadOptionD() && ok
        if (isOptionC()) ok = loadOptionB() && ok
        if (isOptionG()) ok = loadOptionF() && ok
        if (isOptionA()) ok = loadSettings() && ok
        return ok
    }
}
