/*
 * Copies the label button's selected state into the repository as the enabled flag under the fixed
 * index 5.
 */
package com.jalratra.valnezo.customviews

import kotlinx.coroutines.CoroutineScope

internal class ApplyLabelSelectedJob(
    private val layout: StampLayout,
) {
    suspend fun invokeCoroutine(scope: CoroutineScope) {
        val repository = layout.getRepository()
        // Read when the job runs, so a later toggle before execution is what gets saved.
        val selected = layout.binding.labelButton.isSelected
        repository.setStampEnabled(5, selected)
    }
}
