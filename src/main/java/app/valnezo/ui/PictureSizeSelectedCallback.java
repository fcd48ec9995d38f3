package app.valnezo.ui;

import com.jalratra.valnezo.pojo.PictureSize;

/**
 * Casts the selected item to PictureSize and hands it to
 * BackResolutionChoice.onBackPictureSizeSelected with the fragment.
 */
public final class PictureSizeSelectedCallback implements kotlin.jvm.functions.Function1 {
    public final StampEditFragment settings;

    public PictureSizeSelectedCallback(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        return StampEditFragment.BackResolutionChoice.onBackPictureSizeSelected(this.settings, (PictureSize) obj);
    }
}
