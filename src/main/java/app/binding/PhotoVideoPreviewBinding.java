/*
 * Binds a RelativeLayout-rooted layout holding a ProgressBar, a PhotoView, a DrawStampLayout and a
 * CustomVideoView. Both inflate overloads lead to the three-argument one, which hands the root to
 * bind. bind checks each child in turn with a guard clause and returns a binding only after all
 * four are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.jalratra.valnezo.customviews.CustomVideoView;
import com.jalratra.valnezo.customviews.DrawStampLayout;

import np.NPFog;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout with a progress bar, a photo view, a stamp layout and a video view.
 */
public final class PhotoVideoPreviewBinding {
    private final RelativeLayout root;

    public final ProgressBar progressBar;

    public final PhotoView photoView;

    public final DrawStampLayout drawStampLayout;

    public final CustomVideoView videoView;

    private PhotoVideoPreviewBinding(
            RelativeLayout root,
            ProgressBar progressBar,
            PhotoView photoView,
            DrawStampLayout drawStampLayout,
            CustomVideoView videoView) {
        this.root = root;
        this.progressBar = progressBar;
        this.photoView = photoView;
        this.drawStampLayout = drawStampLayout;
        this.videoView = videoView;
    }

    /**
     * Each lookup here has its own early throw instead of the nested form used by the other
     * bindings, but the result is the same. Checking stops at the first missing id, in the order
     * progress bar, photo view, stamp layout, video view.
     */
    public static PhotoVideoPreviewBinding bind(View view) {
        ProgressBar progressBar = ViewBindings.findChildViewById(view, 2131296612);
        if (progressBar == null) {
            String missingId = view.getResources().getResourceName(2131296612);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // ImageOverlayBinding uses this same id for imageFirst. Here the found view must be a
        // PhotoView, or the assignment throws ClassCastException.
        PhotoView photoView = ViewBindings.findChildViewById(view, 2131296637);
        if (photoView == null) {
            String missingId = view.getResources().getResourceName(2131296637);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        DrawStampLayout drawStampLayout = ViewBindings.findChildViewById(view, 2131296849);
        if (drawStampLayout == null) {
            String missingId = view.getResources().getResourceName(2131296849);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        CustomVideoView videoView = ViewBindings.findChildViewById(view, 2131297138);
        if (videoView == null) {
            String missingId = view.getResources().getResourceName(2131297138);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast to RelativeLayout only after every child has been found.
        return new PhotoVideoPreviewBinding(
                (RelativeLayout) view, progressBar, photoView, drawStampLayout, videoView);
    }

    /**
     * Returns a detached root: no parent is passed and nothing is attached.
     */
    public static PhotoVideoPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PhotoVideoPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(NPFog.d(2125759475), parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
