/*
 * Binds ImagePagerFragment.onActivityResultReceived to one fragment as an ActivityResultCallback,
 * so an activity result launcher can hand its result to that fragment's handler; nothing is
 * returned.
 */
package app.gallery;

import com.jalratra.valnezo.imagegallery.ImagePagerFragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class StampResultCallback implements ActivityResultCallback {
   public final ImagePagerFragment fragment;

   public StampResultCallback(ImagePagerFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Result listener. The raw result is cast to ActivityResult before onActivityResultReceived.
    */
   public final void onActivityResult(Object result) {
      ImagePagerFragment.onActivityResultReceived(this.fragment, (ActivityResult)result);
   }
}
