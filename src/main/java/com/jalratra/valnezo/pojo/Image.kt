package com.jalratra.valnezo.pojo

import android.net.Uri

/**
 * A photo or video of the gallery. time is in milliseconds; 0.0 coordinates mean no location.
 */
class Image(
    val id: Long,
    val name: String,
    val uri: Uri?,
    val time: Long,
    val isVideo: Boolean,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
) {
    var isProcessing: Boolean = false
}
