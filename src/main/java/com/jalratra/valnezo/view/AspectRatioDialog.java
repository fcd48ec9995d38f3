/*
 * Shows the camera's aspect ratios as a titled single-choice list and reports the picked ratio
 * together with its index.
 */
package com.jalratra.valnezo.view;

import android.app.Activity;

import com.jalratra.valnezo.R;
import com.jalratra.valnezo.interfaces.ItemSelectListener;
import com.otaliastudios.cameraview.size.AspectRatio;

import java.util.ArrayList;
import java.util.List;

import app.dialog.TitledSelectionDialog;
import kotlin.Unit;

/** The old version's aspect-ratio picker, on app.dialog.TitledSelectionDialog. */
public class AspectRatioDialog {
    private final TitledSelectionDialog dialog;

    public AspectRatioDialog(Activity activity, List<AspectRatio> ratios, AspectRatio selected, ItemSelectListener listener) {
        // Labels come from toString, so the preselected entry is passed as the same string. A null
        // selection passes no preselected label.
        List<String> names = new ArrayList<>();
        for (AspectRatio ratio : ratios) {
            names.add(ratio.toString());
        }
        dialog = new TitledSelectionDialog(activity, R.string.aspect_ratio, names,
                selected == null ? null : selected.toString(), false, (position, name) -> {
            // The position indexes both names and ratios, because names was built from ratios in
            // the same order; for example, position 2 gives ratios.get(2).
            listener.onSelect(position, ratios.get(position));
            return Unit.INSTANCE;
        });
    }

    public void show() {
        dialog.show();
    }
}
