/*
 * Opens a single-choice dialog for the scanned document format with the stored format preselected;
 * picking a row saves its index and updates the on-screen label.
 */
package app.valnezo.ui

import app.dialog.TitledSelectionDialog
import app.util.StringArrays
import com.jalratra.valnezo.ValneZoApplication
import com.jalratra.valnezo.R
import java.util.Arrays
import kotlinx.coroutines.launch

internal suspend fun StampEditFragment.showScannedDocumentFormatDialog() {
    val labels = resources.getStringArray(R.array.stamp_text_styles)
    val names = ArrayList(Arrays.asList(*labels))
    val ctx = requireContext()
    val preferences = getPreferences()
    // Indexes labels directly with the stored value, so a value outside the array throws
    // ArrayIndexOutOfBoundsException before the dialog opens.
    val defaultName = labels[preferences.getScannedDocumentFormat()]
    // names is a copy of labels in the same order, so index points to the same entry in both.
    TitledSelectionDialog(ctx, R.string.stamp_text_style, names, defaultName) { index: Int, _ ->
        ValneZoApplication.applicationScope.launch {
            // This runs on the application scope, so leaving the fragment does not cancel the
            // write.
            preferences.saveScannedDocumentFormat(index)
        }
        // The label shows the picked index immediately, ahead of the save.
        binding.positionNameText.setText(labels[index])
    }.show()
}
