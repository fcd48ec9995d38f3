/*
 * Opens a single-choice dialog for what the volume buttons do, preselecting the stored function;
 * picking a row saves its index and updates the label.
 */
package app.valnezo.ui

import app.dialog.TitledSelectionDialog
import app.util.StringArrays
import com.jalratra.valnezo.ValneZoApplication
import com.jalratra.valnezo.R
import java.util.Arrays
import kotlinx.coroutines.launch

internal suspend fun StampEditFragment.showVolumeButtonFunctionDialog() {
    val labels = resources.getStringArray(R.array.volume_button_functions)
    val names = ArrayList(Arrays.asList(*labels))
    val ctx = requireContext()
    val preferences = getPreferences()
    // A stored value of 2 preselects labels[2]; a value past the array end throws before the
    // dialog opens.
    val defaultName = labels[preferences.getVolumeButtonFunction()]
    // index is the row's position in names, which mirrors labels, so labels[index] is the text the
    // user tapped.
    TitledSelectionDialog(ctx, R.string.volume_button_message, names, defaultName) { index: Int, _ ->
        ValneZoApplication.applicationScope.launch {
            // The write runs on the application scope, so closing the dialog or fragment does not
            // cancel it.
            preferences.saveVolumeButtonFunction(index)
        }
        // The label updates at once, without waiting for the save.
        binding.tvVolumeButtonFunction.setText(labels[index])
    }.show()
}
