/*
 * Converts the camera's picture sizes to PictureSize entries, shows them in a resolution picker,
 * and reports the chosen Size with its index.
 */
package com.jalratra.valnezo.view;

import android.app.Activity;

import com.jalratra.valnezo.interfaces.ItemSelectListener;
import com.jalratra.valnezo.pojo.PictureSize;
import com.otaliastudios.cameraview.size.Size;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ResolutionDialog;
import kotlin.Unit;

/** The old version's resolution picker, on app.dialog.ResolutionDialog. */
public class ResolutionsDialog {
    private final ResolutionDialog dialog;

    public ResolutionsDialog(Activity activity, List<Size> sizes, Size selected, ItemSelectListener listener) {
        List<PictureSize> pictureSizes = new ArrayList<>();
        for (Size size : sizes) {
            // pictureSizes is built in the same order as sizes, so an index that is valid in one
            // is valid in the other.
            pictureSizes.add(PictureSize.Companion.fromSize(size));
        }
        dialog = new ResolutionDialog(activity, pictureSizes,
                selected == null ? null : PictureSize.Companion.fromSize(selected), false, picked -> {
            // The picked entry is found again with indexOf, which compares by equals and takes the
            // first match. For example, picking the third entry gives position 2 and sizes.get(2).
            int position = pictureSizes.indexOf(picked);
            listener.onSelect(position, sizes.get(position));
            return Unit.INSTANCE;
        });
    }

    public void show() {
        dialog.show();
    }
}
