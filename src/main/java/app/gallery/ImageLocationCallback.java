package app.gallery;

import com.jalratra.valnezo.pojo.Image;

import I5.p_2;

public final class ImageLocationCallback implements p_2 {
   public final Image image;

   public ImageLocationCallback(Image image) {
      this.image = image;
   }

   /**
    * The first argument is latitude and the second is longitude, both cast to Double.
    */
   public final Object o(Object latitude, Object longitude) {
      return ImageGalleryViewModel.setImageLocation(this.image, (Double)latitude, (Double)longitude);
   }
}
