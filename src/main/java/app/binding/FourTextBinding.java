/*
 * Gives typed access to the four TextView children of one ConstraintLayout-rooted layout. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each child by id
 * and constructs the binding only when every lookup succeeds, so all fields of a returned instance
 * are non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import np.NPFog;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout with four text views.
 */
public final class FourTextBinding {
    private final ConstraintLayout root;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    private FourTextBinding(
            ConstraintLayout root,
            TextView labelOne,
            TextView labelTwo,
            TextView labelThree,
            TextView labelFour) {
        this.root = root;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    /**
     * Lookups run in field order, and the method throws at the first missing id. If both labelTwo
     * and labelFour are absent, only labelTwo's resource name appears in the message. The root is
     * cast to ConstraintLayout last, after all four children are found.
     */
    public static FourTextBinding bind(View view) {
        TextView labelOne = ViewBindings.findChildViewById(view, 2131297027);
        if (labelOne != null) {
            TextView labelTwo = ViewBindings.findChildViewById(view, 2131297048);
            if (labelTwo != null) {
                TextView labelThree = ViewBindings.findChildViewById(view, 2131297050);
                if (labelThree != null) {
                    TextView labelFour = ViewBindings.findChildViewById(view, 2131297090);
                    if (labelFour != null) {
                        return new FourTextBinding((ConstraintLayout) view, labelOne, labelTwo, labelThree, labelFour);
                    }

                    // Reached only when the first three views exist but labelFour does not.
                    String missingId = view.getResources().getResourceName(2131297090);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }

                String missingId = view.getResources().getResourceName(2131297050);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

            String missingId = view.getResources().getResourceName(2131297048);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        String missingId = view.getResources().getResourceName(2131297027);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent and false, so the result is detached and the root gets no layout params
     * from a parent.
     */
    public static FourTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FourTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(NPFog.d(2125759267), parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
