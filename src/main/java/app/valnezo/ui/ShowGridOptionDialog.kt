/*
 * Opens a single-choice dialog for the grid option with the stored choice preselected; picking a
 * row saves its index and updates the on-screen label.
 */
package app.valnezo.ui

import app.dialog.TitledSelectionDialog
import app.util.StringArrays.INSTANCE as StringArrays
import com.jalratra.valnezo.ValneZoApplication
import com.jalratra.valnezo.R
import java.util.Arrays
import kotlinx.coroutines.launch

internal suspend fun StampEditFragment.showGridOptionDialog() {
    val labels = resources.getStringArray(R.array.stamp_sizes)
    val names = ArrayList(Arrays.asList(*labels))
    val ctx = requireContext()
    val preferences = getPreferences()
    // The stored index becomes a name through StringArrays rather than by indexing labels.
    val defaultName = StringArrays.getGridOptionName(ctx, preferences.getGridOption())
    // The first callback argument is the picked row's index in names, which is what gets saved.
    TitledSelectionDialog(ctx, R.string.stamp_size_text, names, defaultName) { index: Int, _ ->
        ValneZoApplication.applicationScope.launch {
            // The application scope keeps this save running if the fragment goes away.
            preferences.saveGridOption(index)
        }
        // The label is set before the launched save completes.
        binding.tvOpacity.setText(StringArrays.getGridOptionName(requireContext(), index))
    }.show()
}
