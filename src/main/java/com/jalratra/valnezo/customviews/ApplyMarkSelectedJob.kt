/*
 * Copies the mark button's selected state into the repository as the enabled flag under the fixed
 * index 3.
 */
package com.jalratra.valnezo.customviews

import kotlinx.coroutines.CoroutineScope

internal class ApplyMarkSelectedJob(
    private val layout: StampLayout,
) {
    suspend fun invokeCoroutine(scope: CoroutineScope) {
        val repository = layout.getRepository()
        // Read when the job runs, so it reflects the button at that moment.
        val selected = layout.binding.markButton.isSelected
        repository.setStampEnabled(3, selected)
    }
}
