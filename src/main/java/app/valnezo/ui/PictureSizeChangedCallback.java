package app.valnezo.ui;

import com.jalratra.valnezo.pojo.PictureSize;

/**
 * Casts the selected item to PictureSize and hands it to
 * FrontResolutionChoice.onFrontPictureSizeSelected with the fragment.
 */
public final class PictureSizeChangedCallback implements kotlin.jvm.functions.Function1 {
    public final StampEditFragment settings;

    public PictureSizeChangedCallback(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        return StampEditFragment.FrontResolutionChoice.onFrontPictureSizeSelected(this.settings, (PictureSize) obj);
    }
}
