/*
 * Saves the toString() form of any value as the signature through the layout's repository.
 */
package com.jalratra.valnezo.customviews

import kotlinx.coroutines.CoroutineScope

internal class PersistTextJob(
    private val layout: StampLayout,
    private val value: Any,
) {
    suspend fun invokeCoroutine(scope: CoroutineScope) {
        val text = value.toString()
        layout.getRepository().saveSignature(text)
    }
}
