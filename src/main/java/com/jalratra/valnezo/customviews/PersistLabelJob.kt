/*
 * Saves the toString() form of any value as the label through the stamp layout's repository.
 */
package com.jalratra.valnezo.customviews

import kotlinx.coroutines.CoroutineScope

internal class PersistLabelJob(
    private val layout: StampLayout,
    private val value: Any,
) {
    suspend fun invokeCoroutine(scope: CoroutineScope) {
        val text = value.toString()
        layout.getRepository().saveLabel(text)
    }
}
