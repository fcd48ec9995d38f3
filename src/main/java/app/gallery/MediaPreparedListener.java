/*
 * MediaPlayer.OnPreparedListener that, once preparation finishes, hands the prepared player and
 * the stored ImageViewerFragment to ImageViewerFragment.onMediaPrepared.
 */
package app.gallery;

import android.media.MediaPlayer;

import com.jalratra.valnezo.imagegallery.ImageViewerFragment;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
   public final ImageViewerFragment controller;

   public MediaPreparedListener(ImageViewerFragment controller) {
      this.controller = controller;
   }

   public final void onPrepared(MediaPlayer player) {
      ImageViewerFragment.onMediaPrepared(this.controller, player);
   }
}
