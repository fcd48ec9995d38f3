/*
 * Formats epoch-millisecond timestamps and the current time with SimpleDateFormat patterns in
 * LanguageHelper.currentLocale, falling back to "MMM dd,yyyy hh:mm:ss a" whenever a pattern is
 * rejected. collectFormatOptions builds a choice list by passing saved patterns and the
 * combinations from buildDatePatterns through previewPattern, which pairs a sample rendering with
 * its pattern. The component and separator lists supply building blocks for composing patterns,
 * and formatDuration renders a second count as clock-style text.
 */
package app.util

import android.content.Context
import app.settings.SettingsStore
import com.jalratra.valnezo.pojo.DateComponent
import java.text.SimpleDateFormat
import java.util.Date
import np.NPFog

object DateFormats {

    fun formatTimestamp(timestamp: Long, pattern: String): String {
        return try {
            SimpleDateFormat(pattern, LanguageHelper.currentLocale).format(Date(timestamp))
        } catch (e: Exception) {
            // An invalid pattern makes the SimpleDateFormat constructor throw, so the default
            // pattern is used instead of failing.
            SimpleDateFormat("MMM dd,yyyy hh:mm:ss a", LanguageHelper.currentLocale)
                .format(Date(timestamp))
        }
    }

    fun formatCurrentTime(pattern: String?): String {
        return try {
            // A null pattern goes straight to the default without passing through the catch.
            SimpleDateFormat(pattern ?: "MMM dd,yyyy hh:mm:ss a", LanguageHelper.currentLocale)
                .format(Date(System.currentTimeMillis()))
        } catch (e: Exception) {
            SimpleDateFormat("MMM dd,yyyy hh:mm:ss a", LanguageHelper.currentLocale)
                .format(Date(System.currentTimeMillis()))
        }
    }

    /**
     * Returns two lines: the current time rendered with format, a newline, then the raw format.
     * For example, "yyyy/MM/dd" yields that date followed by the text "yyyy/MM/dd". If format is
     * invalid, both lines come from the default pattern.
     */
    fun previewPattern(format: String): String {
        return try {
            val formatted = SimpleDateFormat(format, LanguageHelper.currentLocale)
                .format(Date(System.currentTimeMillis()))
            "$formatted\n$format"
        } catch (e: Exception) {
            "${SimpleDateFormat("MMM dd,yyyy hh:mm:ss a", LanguageHelper.currentLocale)
                .format(Date(System.currentTimeMillis()))}\nMMM dd,yyyy hh:mm:ss a"
        }
    }
    suspend fun collectFormatOptions(context: Context): List<String> {
        // The linked set keeps insertion order and drops entries whose preview text is identical.
        // A pattern that is both saved and generated therefore appears once, at its saved
        // position, as long as both previews render the same time.
        val formats = linkedSetOf<String>()
        
        // The string resource resolved through NPFog.d is always the first option.
        formats += context.getString(NPFog.d(2125103913))
        
        val pref = SettingsStore()
        // Saved patterns are listed ahead of the generated ones.
        pref.getSavedFormats().forEach { saved ->
            formats += previewPattern(saved)
        }
        buildDatePatterns().forEach { pattern ->
            formats += previewPattern(pattern)
        }
        return formats.toList()
    }
    /**
     * Starts with the default pattern, then joins each date pattern with each time suffix. An
     * empty suffix gives the bare date; otherwise a space joins them, so "dd/MM/yy" plus "HH:mm"
     * gives "dd/MM/yy HH:mm". There are 19 date patterns: 18 get four variants each and "yyyyMMdd"
     * gets one, which with the default makes 74 entries.
     */
    internal fun buildDatePatterns(): LinkedHashSet<String> {
        val formats = linkedSetOf<String>()
        formats += "MMM dd,yyyy hh:mm:ss a"
        val datePatterns = listOf(
            "dd/MM/yy",
            "dd/MM/yyyy",
            "MM/dd/yy",
            "MM/dd/yyyy",
            "yyyy/MM/dd",
            "yyyyMMdd",
            
            "dd.MM.yy",
            "dd.MM.yyyy",
            "MM.dd.yy",
            "MM.dd.yyyy",
            
            "dd/MMM/yyyy",
            "dd MMM, yyyy",
            "dd MMMM, yyyy",
            "MMM dd, yyyy",
            "MMMM dd, yyyy",
            
            "EEE, dd MMM, yyyy",
            "EEEE, dd MMM, yyyy",
            "EEE, dd MMMM, yyyy",
            "EEEE, dd MMMM, yyyy"
        )
        val timePatterns = listOf(
            "",
            "HH:mm",
            "hh:mm a",
            "hh:mm:ss a"
        )
        datePatterns.forEach { datePart ->
            // the compact "yyyyMMdd" pattern is offered without a time part
            val times = if (datePart == "yyyyMMdd") listOf("") else timePatterns
            times.forEach { timePart ->
                val fullPattern = if (timePart.isEmpty()) datePart else "$datePart $timePart"
                formats += fullPattern
            }
        }
        return formats
    }
    
    fun getDayComponents(): List<DateComponent> = arrayListOf(
        DateComponent("dd"),
        DateComponent("d")

    )

    fun getMonthComponents(): List<DateComponent> = arrayListOf(
        DateComponent("MM"),
        DateComponent("MMM"),
        DateComponent("MMMM")
        )

    fun getYearComponents(): List<DateComponent> = arrayListOf(
        DateComponent("yyyy"),
        DateComponent("yy")
    )

    fun getWeekdayComponents(): List<DateComponent> = arrayListOf(
        DateComponent("EEEE"),
        DateComponent("EEE")
    )
    
    fun getTimeComponents(): List<DateComponent> = arrayListOf(
        DateComponent("hh:mm a"),
        DateComponent("hh:mm:ss a"),
        DateComponent("HH:mm"),
        DateComponent("HH:mm:ss")
    )

    /**
     * In SimpleDateFormat, two single quotes render one literal quote, which is why that entry
     * holds ''.
     */
    fun getSeparators(): List<DateComponent> = arrayListOf(
            DateComponent("none", ""),
            DateComponent("/", "Splash"),
            DateComponent(":", "Colon"),
            DateComponent(", ", "Comma"),
            DateComponent(".", "Dot"),
            DateComponent(" ", "Space"),
            DateComponent("-", "Dash"),
            DateComponent("_", "Under score"),
            DateComponent("''", "Single quote")
        )

    /**
     * Hours are not wrapped into days. For example, 3725 gives 1:02:05, and 125 gives 02:05
     * because the hours part is dropped when it is zero.
     */
    fun formatDuration(totalSeconds: Int): String {
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds / 60) % 60
        val hours = totalSeconds / 3600

        return if (hours > 0) {
            String.format("%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }
}
