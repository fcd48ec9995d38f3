/*
 * Saves the given style value for the layout's current stampType through its repository, with the
 * type read at run time.
 */
package com.jalratra.valnezo.customviews

import kotlinx.coroutines.CoroutineScope

internal class ApplyStampStyleJob(
    private val layout: StampLayout,
    private val value: Int,
) {
    suspend fun invokeCoroutine(scope: CoroutineScope) {
        val repository = layout.getRepository()
        val adjustType = layout.stampType
        repository.saveStampStyle(adjustType, value)
    }
}
