/*
 * Binds a ConstraintLayout-rooted video player layout holding a constraint Group, an ImageView, a
 * SeekBar, two TextViews and a VideoView. inflate passes the root to bind, which looks up the six
 * children by id in field order. The binding is built only when all exist; otherwise bind throws
 * with the first missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import np.NPFog;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout with a video view and its controls.
 */
public final class VideoPlayerBinding {
    private final ConstraintLayout root;

    /**
     * Group is a ConstraintLayout helper that is itself a child view with an id, which is why it
     * can be looked up like the other children.
     */
    public final Group group;

    public final ImageView thumbnail;

    public final SeekBar seekBar;

    public final TextView currentTime;

    public final TextView totalTime;

    public final VideoView videoView;

    private VideoPlayerBinding(
            ConstraintLayout root,
            Group group,
            ImageView thumbnail,
            SeekBar seekBar,
            TextView currentTime,
            TextView totalTime,
            VideoView videoView) {
        this.root = root;
        this.group = group;
        this.thumbnail = thumbnail;
        this.seekBar = seekBar;
        this.currentTime = currentTime;
        this.totalTime = totalTime;
        this.videoView = videoView;
    }

    /**
     * Lookups run in the order group, thumbnail, seekBar, currentTime, totalTime, videoView, each
     * only if the previous one succeeded. With seekBar missing, the method throws with seekBar's
     * id and never reaches the last three lookups.
     */
    public static VideoPlayerBinding bind(View view) {
        Group group = ViewBindings.findChildViewById(view, 2131296581);
        if (group != null) {
            ImageView thumbnail = ViewBindings.findChildViewById(view, 2131296646);
            if (thumbnail != null) {
                SeekBar seekBar = ViewBindings.findChildViewById(view, 2131296878);
                if (seekBar != null) {
                    TextView currentTime = ViewBindings.findChildViewById(view, 2131297096);
                    if (currentTime != null) {
                        TextView totalTime = ViewBindings.findChildViewById(view, 2131297102);
                        if (totalTime != null) {
                            // PhotoVideoPreviewBinding binds this same id as a CustomVideoView.
                            // Here the found view only has to be a VideoView for the assignment to
                            // succeed.
                            VideoView videoView = ViewBindings.findChildViewById(view, 2131297138);
                            if (videoView != null) {
                                return new VideoPlayerBinding(
                                        (ConstraintLayout) view,
                                        group,
                                        thumbnail,
                                        seekBar,
                                        currentTime,
                                        totalTime,
                                        videoView);
                            }

                            // Reached when the five earlier children exist and only the video view
                            // is missing.
                            String missingId = view.getResources().getResourceName(2131297138);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        }

                        String missingId = view.getResources().getResourceName(2131297102);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }

                    String missingId = view.getResources().getResourceName(2131297096);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }

                String missingId = view.getResources().getResourceName(2131296878);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

            String missingId = view.getResources().getResourceName(2131296646);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        String missingId = view.getResources().getResourceName(2131296581);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static VideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes parent so layout params come from it, then attaches explicitly. attachToParent
        // true with a null parent fails at addView before bind runs.
        View view = inflater.inflate(NPFog.d(2125759460), parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
