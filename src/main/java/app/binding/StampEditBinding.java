/*
 * Binds the stamp_edit layout, a ScrollView root holding six SwitchCompat toggles, three option
 * rows, seven TextViews, the applyButton and cancelButton containers, and a CameraView. Unlike the
 * other bindings it has no public bind, so inflate is the only entry. The constructor resolves
 * every field through find in declaration order, so construction either yields a binding with all
 * nineteen views or throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.jalratra.valnezo.R;
import com.otaliastudios.cameraview.CameraView;

/**
 * View binding for layout/stamp_edit.xml, the camera settings tab (StampEditFragment).
 */
public final class StampEditBinding {
    private final ScrollView root;
    public final SwitchCompat divideResolutionSwitch;
    public final SwitchCompat hideStampWhileCaptureSwitch;
    public final SwitchCompat snapShotOptionSwitch;
    public final SwitchCompat cameraSoundSwitch;
    public final SwitchCompat recordAudioSwitch;
    public final SwitchCompat addStampOnScannedImagesSwitch;
    public final LinearLayout firstOptionRow;
    public final LinearLayout secondOptionRow;
    public final LinearLayout thirdOptionRow;
    public final TextView tvVolumeButtonFunction;
    public final TextView positionNameText;
    public final TextView tvOpacity;
    public final TextView sizeNameText;
    public final TextView themeNameText;
    public final LinearLayout applyButton;
    public final TextView pictureSizeText;
    public final LinearLayout cancelButton;
    public final TextView secondPictureSizeText;
    public final CameraView cameraView;

    private StampEditBinding(ScrollView root) {
        this.root = root;
        // Each assignment lets find infer its type parameter from the field. A view of the wrong
        // class therefore fails here with ClassCastException rather than in later use.
        divideResolutionSwitch = find(root, R.id.divideResolutionSwitch);
        hideStampWhileCaptureSwitch = find(root, R.id.hideStampWhileCaptureSwitch);
        snapShotOptionSwitch = find(root, R.id.snapShotOptionSwitch);
        cameraSoundSwitch = find(root, R.id.cameraSoundSwitch);
        recordAudioSwitch = find(root, R.id.recordAudioSwitch);
        addStampOnScannedImagesSwitch = find(root, R.id.addStampOnScannedImagesSwitch);
        firstOptionRow = find(root, R.id.firstOptionRow);
        secondOptionRow = find(root, R.id.secondOptionRow);
        thirdOptionRow = find(root, R.id.thirdOptionRow);
        tvVolumeButtonFunction = find(root, R.id.tvVolumeButtonFunction);
        positionNameText = find(root, R.id.positionNameText);
        tvOpacity = find(root, R.id.tvOpacity);
        sizeNameText = find(root, R.id.sizeNameText);
        themeNameText = find(root, R.id.themeNameText);
        applyButton = find(root, R.id.applyButton);
        pictureSizeText = find(root, R.id.pictureSizeText);
        cancelButton = find(root, R.id.cancelButton);
        secondPictureSizeText = find(root, R.id.secondPictureSizeText);
        cameraView = find(root, R.id.cameraView);
    }

    /**
     * Looks up one child by id and throws NullPointerException with its resource name when it is
     * absent. The cast to T is unchecked inside this method and is checked at the caller's
     * assignment.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public ScrollView getRoot() {
        return root;
    }

    public static StampEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; addView attaches when requested and needs a non-null
        // parent. The cast to ScrollView fails if the root is another type.
        View view = inflater.inflate(R.layout.stamp_edit, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new StampEditBinding((ScrollView) view);
    }
}
