/*
 * For each entry, records its list position and its X and Y spacing under keys that Keys derives
 * from its stampType.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.jalratra.valnezo.pojo.RelativePositionAndSpacing

internal suspend fun MutablePreferences.writeSpacingList(value: List<RelativePositionAndSpacing>) {
    // Entries with the same stampType overwrite each other, so the later entry's values win.
    value.forEachIndexed { index, spacing ->
        this[Keys.positionIndexKey(spacing.stampType)] = index
        this[Keys.spacingXKey(spacing.stampType)] = spacing.spacingX
        this[Keys.spacingYKey(spacing.stampType)] = spacing.spacingY
    }
}
