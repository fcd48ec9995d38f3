/*
 * Two-argument callback that writes a coordinate pair into one Image. The method o casts both
 * values to Double, stores latitude and then longitude, and returns Unit.
 */
package app.gallery;

import com.jalratra.valnezo.pojo.Image;

import I5.p_2;
import kotlin.Unit;

public final class ImageLocationCallback implements p_2 {
   public final Image image;

   public ImageLocationCallback(Image image) {
      this.image = image;
   }

   public final Object o(Object latitude, Object longitude) {
      this.image.setLatitude((Double)latitude);
      this.image.setLongitude((Double)longitude);
      return Unit.INSTANCE;
   }
}
