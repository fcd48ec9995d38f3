/*
 * Binds the stamp_position layout, a ConstraintLayout root with a CameraView preview, a
 * DrawStampLayout, two TextViews and two ImageViews. inflate always creates it detached and passes
 * it to bind. bind checks each id in a table and builds the binding from the views found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalratra.valnezo.R;
import com.jalratra.valnezo.customviews.DrawStampLayout;
import com.otaliastudios.cameraview.CameraView;

/** View binding for the stamp position editor (layout stamp_position). */
public final class StampPositionBinding {
    private final ConstraintLayout rootView;
    public final CameraView cameraPreview;
    public final DrawStampLayout slStampLayout;
    public final TextView tvCancel;
    public final TextView tvSavePosition;
    public final ImageView ivFlipCamera;
    public final ImageView ivRotateStamp;

    private StampPositionBinding(ConstraintLayout rootView, CameraView cameraPreview,
            DrawStampLayout slStampLayout, TextView tvCancel, TextView tvSavePosition,
            ImageView ivFlipCamera, ImageView ivRotateStamp) {
        this.rootView = rootView;
        this.cameraPreview = cameraPreview;
        this.slStampLayout = slStampLayout;
        this.tvCancel = tvCancel;
        this.tvSavePosition = tvSavePosition;
        this.ivFlipCamera = ivFlipCamera;
        this.ivRotateStamp = ivRotateStamp;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static StampPositionBinding inflate(LayoutInflater inflater) {
        // The null parent means the root receives no parent layout params and is never attached;
        // callers needing either must add the view themselves.
        return bind(inflater.inflate(R.layout.stamp_position, null, false));
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static StampPositionBinding bind(View rootView) {
        // The position of each id here is the index read back in the constructor call below, from
        // cameraPreview at 0 to ivRotateStamp at 5. Inserting or reordering ids without updating
        // those casts would hand views to the wrong fields or fail with ClassCastException.
        int[] ids = {R.id.cameraPreview, R.id.slStampLayout, R.id.tvCancel, R.id.tvSavePosition,
                R.id.ivFlipCamera, R.id.ivRotateStamp};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new StampPositionBinding((ConstraintLayout) rootView, (CameraView) views[0],
                (DrawStampLayout) views[1], (TextView) views[2], (TextView) views[3],
                (ImageView) views[4], (ImageView) views[5]);
    }
}
