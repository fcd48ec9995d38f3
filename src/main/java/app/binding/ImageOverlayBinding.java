/*
 * Binds a ConstraintLayout-rooted layout holding three ImageView children and two children typed
 * only as View. inflate builds the tree, may add the root to a parent, and then calls bind, which
 * looks up all five children by id before creating the binding. There is no overload without a
 * parent, so callers that want a detached view pass null and false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import np.NPFog;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout with three images and two plain views.
 */
public final class ImageOverlayBinding {
    private final ConstraintLayout root;

    public final ImageView imageFirst;

    public final ImageView imageSecond;

    /**
     * Declared as plain View, so the lookup accepts a child of any view class; callers that need a
     * subtype must cast it themselves.
     */
    public final View dividerView;

    public final ImageView imageThird;

    public final View footerView;

    private ImageOverlayBinding(
            ConstraintLayout root,
            ImageView imageFirst,
            ImageView imageSecond,
            View dividerView,
            ImageView imageThird,
            View footerView) {
        this.root = root;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.dividerView = dividerView;
        this.imageThird = imageThird;
        this.footerView = footerView;
    }

    /**
     * Lookups run in the order imageFirst, imageSecond, dividerView, imageThird, footerView, and
     * the first null result stops the method. If an ImageView-typed lookup finds a view of another
     * class, the assignment throws ClassCastException instead of the missing-view exception.
     */
    public static ImageOverlayBinding bind(View view) {
        ImageView imageFirst = ViewBindings.findChildViewById(view, 2131296637);
        if (imageFirst != null) {
            ImageView imageSecond = ViewBindings.findChildViewById(view, 2131296653);
            if (imageSecond != null) {
                View dividerView = ViewBindings.findChildViewById(view, 2131296654);
                if (dividerView != null) {
                    ImageView imageThird = ViewBindings.findChildViewById(view, 2131296661);
                    if (imageThird != null) {
                        View footerView = ViewBindings.findChildViewById(view, 2131297014);
                        if (footerView != null) {
                            return new ImageOverlayBinding(
                                    (ConstraintLayout) view,
                                    imageFirst,
                                    imageSecond,
                                    dividerView,
                                    imageThird,
                                    footerView);
                        }

                        // Thrown after four children were found, when footerView alone is absent.
                        String missingId = view.getResources().getResourceName(2131297014);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }

                    String missingId = view.getResources().getResourceName(2131296661);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }

                String missingId = view.getResources().getResourceName(2131296654);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

            String missingId = view.getResources().getResourceName(2131296653);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        String missingId = view.getResources().getResourceName(2131296637);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ImageOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so the root's layout attributes can be turned
        // into layout params. Attaching is done by the addView below, which needs a non-null
        // parent when attachToParent is true.
        View view = inflater.inflate(NPFog.d(2125759470), parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
