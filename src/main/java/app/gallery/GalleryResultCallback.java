package app.gallery;

import com.jalratra.valnezo.imagegallery.ImagePagerFragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class GalleryResultCallback implements ActivityResultCallback {
   public final ImagePagerFragment presenter;

   public GalleryResultCallback(ImagePagerFragment presenter) {
      this.presenter = presenter;
   }

   /**
    * Result listener. The raw result is cast to ActivityResult before onActivityResultReceived.
    */
   public final void onActivityResult(Object result) {
      ImagePagerFragment.onActivityResultReceived(this.presenter, (ActivityResult)result);
   }
}
