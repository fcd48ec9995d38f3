package app.valnezo.ui;

import com.jalratra.valnezo.pojo.PictureSize;

/**
 * Casts the selected item to PictureSize and hands it to
 * PictureSizeListCoroutine.onPictureSizeSelected with the fragment.
 */
public final class PictureSizeSelectedCallback implements I5.l_2 {
    public final StampEditFragment settings;

    public PictureSizeSelectedCallback(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // I5.l_2
    public final Object i(Object obj) {
        return StampEditFragment.PictureSizeListCoroutine.onPictureSizeSelected(this.settings, (PictureSize) obj);
    }
}
