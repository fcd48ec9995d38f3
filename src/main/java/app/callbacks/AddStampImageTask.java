/*
 * A Runnable that pairs one add-stamp screen with one image. When the task runs, it hands both
 * together to the screen's static ImageHandler.handleImage.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.AddStampActivity;
import com.jalratra.valnezo.pojo.Image;

public final class AddStampImageTask implements Runnable {

    public final AddStampActivity activity;
    public final Image image;

    public AddStampImageTask(AddStampActivity activity, Image image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public final void run() {
        AddStampActivity.ImageHandler.handleImage(activity, image);
    }
}
