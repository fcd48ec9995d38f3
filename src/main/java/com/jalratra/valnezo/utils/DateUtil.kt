/*
 * Wraps DateFormats for Java callers: it lists every built-in pattern with a live preview, and it
 * formats the current time in a given pattern.
 */
package com.jalratra.valnezo.utils

import app.util.DateFormats

/** The old version's date helpers, on app.util.DateFormats. */
class DateUtil {

    /** The built-in patterns, each as "<now in that pattern>\n<pattern>". */
    fun getDateFormatList(): List<String> =
        DateFormats.buildDatePatterns().map { DateFormats.previewPattern(it) }

    companion object {
        /** The current time in [pattern]. */
        @JvmStatic
        fun format(pattern: String?): String = DateFormats.formatCurrentTime(pattern)
    }
}
