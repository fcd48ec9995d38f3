/*
 * Two events that ImagePagerFragment.handleState matches: the ActionRequested singleton, compared
 * by equality, and ImagesDeleted, which carries the images.
 */
package com.jalratra.valnezo.imagegallery

import com.jalratra.valnezo.pojo.Image

/**
 * Events from the activity to the gallery fragments: act on the image on screen, or drop the
 * deleted images.
 */
sealed class GalleryFragmentEvent {
    object ActionRequested : GalleryFragmentEvent()

    class ImagesDeleted(val images: List<Image>) : GalleryFragmentEvent()
}
