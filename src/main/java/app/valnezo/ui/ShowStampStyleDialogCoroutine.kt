package app.valnezo.ui

import app.dialog2.SelectionDialog2
import app.util2.StringArrays
import com.jalratra.valnezo.ValneZoApplication
import com.jalratra.valnezo.R
import java.util.Arrays
import kotlinx.coroutines.launch

internal suspend fun StampEditFragment.showStampStyleDialogCoroutine() {
    val vals = resources.getStringArray(R.array.stamp_text_styles)
    val names = ArrayList(Arrays.asList(*vals))
    val ctx = requireContext()
    val r = getRepo()
    val defaultName = vals[r.getScannedDocumentFormat()]
    SelectionDialog2(ctx, R.string.stamp_text_style, names, defaultName) { n: Int, _ ->
        ValneZoApplication.applicationScope.launch {
            // This runs on the application scope, so leaving the fragment does not cancel the
            // write.
            r.saveScannedDocumentFormat(n)
        }
        // The label shows the picked index immediately, ahead of the save.
        binding.positionNameText.setText(vals[n])
    }.show()
}
