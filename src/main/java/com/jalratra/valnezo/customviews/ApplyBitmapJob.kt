/*
 * Suspending job that hands its one bitmap to the stamp layout's repository through saveBitmap
 * each time invokeCoroutine runs.
 */
package com.jalratra.valnezo.customviews

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

internal class ApplyBitmapJob(
    private val layout: StampLayout,
    private val bitmap: Bitmap,
) {
    suspend fun invokeCoroutine(scope: CoroutineScope) {
        layout.getRepository().saveBitmap(bitmap)
    }
}
