package app.gallery;

import com.jalratra.valnezo.imagegallery.ImageGalleryFragment2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class GalleryResultCallback implements ActivityResultCallback {
   public final ImageGalleryFragment2 presenter;

   public GalleryResultCallback(ImageGalleryFragment2 presenter) {
      this.presenter = presenter;
   }

   /**
    * Result listener. The raw result is cast to ActivityResult before onActivityResultReceived.
    */
   public final void onActivityResult(Object result) {
      ImageGalleryFragment2.onActivityResultReceived(this.presenter, (ActivityResult)result);
   }
}
