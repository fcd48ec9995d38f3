/*
 * Binds a ConstraintLayout-rooted layout with one ImageView and one TextView child. inflate builds
 * the tree and optionally attaches it, then bind looks up both children and throws if either is
 * missing, so a returned binding never holds null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import np.NPFog;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout with an image and a text.
 */
public final class ImageTextItemBinding {
    private final ConstraintLayout root;

    public final ImageView imageView;

    public final TextView textView;

    private ImageTextItemBinding(ConstraintLayout root, ImageView imageView, TextView textView) {
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * The image is looked up first; if it is absent, the text view is never searched for and the
     * message names the image id. The root must be a ConstraintLayout or the final cast fails.
     */
    public static ImageTextItemBinding bind(View view) {
        ImageView imageView = ViewBindings.findChildViewById(view, 2131296629);
        if (imageView != null) {
            TextView textView = ViewBindings.findChildViewById(view, 2131297022);
            if (textView != null) {
                return new ImageTextItemBinding((ConstraintLayout) view, imageView, textView);
            }

            String missingId = view.getResources().getResourceName(2131297022);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        String missingId = view.getResources().getResourceName(2131296629);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is added to parent before bind runs, so a failed bind leaves the view already
        // attached.
        View view = inflater.inflate(NPFog.d(2125759468), parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
