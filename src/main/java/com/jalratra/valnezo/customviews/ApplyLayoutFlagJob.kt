/*
 * Writes 0 as the layout flag for the layout's current stampType, read at run time, through its
 * repository.
 */
package com.jalratra.valnezo.customviews

import kotlinx.coroutines.CoroutineScope

internal class ApplyLayoutFlagJob(
    private val layout: StampLayout,
) {
    suspend fun invokeCoroutine(scope: CoroutineScope) {
        val repository = layout.getRepository()
        val adjustType = layout.stampType
        repository.saveLayoutFlag(adjustType, 0)
    }
}
