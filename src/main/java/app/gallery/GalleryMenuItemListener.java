/*
 * Toolbar menu listener that sends every item click to ImageGalleryActivity.onMenuItemSelected.
 * The boolean that method returns tells the toolbar whether the click was handled.
 */
package app.gallery;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.jalratra.valnezo.imagegallery.ImageGalleryActivity;

public final class GalleryMenuItemListener implements Toolbar.OnMenuItemClickListener {
   public final ImageGalleryActivity activity;

   public GalleryMenuItemListener(ImageGalleryActivity activity) {
      this.activity = activity;
   }

   public final boolean onMenuItemClick(MenuItem item) {
      return ImageGalleryActivity.onMenuItemSelected(this.activity, item);
   }
}
