/*
 * Suspending job that saves its bitmap through the stamp layout's repository; each invokeCoroutine
 * call repeats the save.
 */
package com.jalratra.valnezo.customviews

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

internal class ApplyBitmapOverlayJob(
    private val layout: StampLayout,
    private val bitmap: Bitmap,
) {
    suspend fun invokeCoroutine(scope: CoroutineScope) {
        layout.getRepository().saveBitmap(bitmap)
    }
}
