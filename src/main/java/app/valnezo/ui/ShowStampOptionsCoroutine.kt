package app.valnezo.ui

import app.dialog2.SelectionDialog2
import app.util2.StringArrays
import com.jalratra.valnezo.ValneZoApplication
import com.jalratra.valnezo.R
import java.util.Arrays
import kotlinx.coroutines.launch

internal suspend fun StampEditFragment.showStampOptionsCoroutine() {
    val vals = resources.getStringArray(R.array.volume_button_functions)
    val names = ArrayList(Arrays.asList(*vals))
    val ctx = requireContext()
    val r = getRepo()
    val defaultName = vals[r.getVolumeButtonFunction()]
    SelectionDialog2(ctx, R.string.volume_button_message, names, defaultName) { n: Int, _ ->
        ValneZoApplication.applicationScope.launch {
            // The write runs on the application scope, so closing the dialog or fragment does not
            // cancel it.
            r.saveVolumeButtonFunction(n)
        }
        // The label updates at once, without waiting for the save.
        binding.tvVolumeButtonFunction.setText(vals[n])
    }.show()
}
