/*
 * Binds a ConstraintLayout-rooted layout holding one ImageView and three TextView children.
 * Callers go through inflate, which passes the root to bind. bind looks up the four children by id
 * and returns a binding only when every one is present; otherwise it throws, naming the first id
 * it could not find.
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
 * View binding for a layout with an image and three text views.
 */
public final class ImageThreeTextBinding {
    private final ConstraintLayout root;

    public final ImageView icon;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    private ImageThreeTextBinding(
            ConstraintLayout root,
            ImageView icon,
            TextView labelOne,
            TextView labelTwo,
            TextView labelThree) {
        this.root = root;
        this.icon = icon;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    /**
     * Lookups run in the order icon, labelOne, labelTwo, labelThree, and each one sits inside the
     * success branch of the one before. With icon present but labelOne missing, the message is
     * built from labelOne's id and the other two labels are never looked up.
     */
    public static ImageThreeTextBinding bind(View view) {
        ImageView icon = ViewBindings.findChildViewById(view, 2131296628);
        if (icon != null) {
            TextView labelOne = ViewBindings.findChildViewById(view, 2131297019);
            if (labelOne != null) {
                TextView labelTwo = ViewBindings.findChildViewById(view, 2131297029);
                if (labelTwo != null) {
                    TextView labelThree = ViewBindings.findChildViewById(view, 2131297045);
                    if (labelThree != null) {
                        return new ImageThreeTextBinding((ConstraintLayout) view, icon, labelOne, labelTwo, labelThree);
                    }

                    String missingId = view.getResources().getResourceName(2131297045);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }

                String missingId = view.getResources().getResourceName(2131297029);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

            String missingId = view.getResources().getResourceName(2131297019);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // getResourceName returns the package-qualified name of the id, which is appended to the
        // fixed message text.
        String missingId = view.getResources().getResourceName(2131296628);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ImageThreeTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflate is the only method here that creates views. bind can also be called on a root
        // inflated elsewhere, as long as it has these four children.
        View view = inflater.inflate(NPFog.d(2125759461), parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
