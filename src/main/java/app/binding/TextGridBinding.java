/*
 * Binds a ConstraintLayout-rooted layout with seven TextView children. Both inflate overloads lead
 * to the three-argument one, which passes the root to bind. bind looks up the seven children by id
 * in field order and returns a binding only when all are present; otherwise it throws with the
 * name of the first missing id.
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
 * View binding for a layout with seven text views.
 */
public final class TextGridBinding {
    private final ConstraintLayout root;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    public final TextView labelFive;

    public final TextView labelSix;

    public final TextView labelSeven;

    private TextGridBinding(
            ConstraintLayout root,
            TextView labelOne,
            TextView labelTwo,
            TextView labelThree,
            TextView labelFour,
            TextView labelFive,
            TextView labelSix,
            TextView labelSeven) {
        this.root = root;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
    }

    /**
     * Lookups run in the order labelOne through labelSeven and stop at the first failure. With
     * labelThree and labelSix both missing, only labelThree is named and labelFour onward are
     * never searched for.
     */
    public static TextGridBinding bind(View view) {
        TextView labelOne = ViewBindings.findChildViewById(view, 2131296396);
        if (labelOne != null) {
            TextView labelTwo = ViewBindings.findChildViewById(view, 2131296397);
            if (labelTwo != null) {
                TextView labelThree = ViewBindings.findChildViewById(view, 2131296398);
                if (labelThree != null) {
                    // FourTextBinding looks up this same id for its labelTwo. Both classes
                    // hard-code it, so changing the id means updating both.
                    TextView labelFour = ViewBindings.findChildViewById(view, 2131297048);
                    if (labelFour != null) {
                        TextView labelFive = ViewBindings.findChildViewById(view, 2131297051);
                        if (labelFive != null) {
                            TextView labelSix = ViewBindings.findChildViewById(view, 2131297054);
                            if (labelSix != null) {
                                // Uses the same id as FourTextBinding's labelFour, the second id
                                // the two classes share.
                                TextView labelSeven = ViewBindings.findChildViewById(view, 2131297090);
                                if (labelSeven != null) {
                                    // The root is cast to ConstraintLayout only after all seven
                                    // children have been found.
                                    return new TextGridBinding(
                                            (ConstraintLayout) view,
                                            labelOne,
                                            labelTwo,
                                            labelThree,
                                            labelFour,
                                            labelFive,
                                            labelSix,
                                            labelSeven);
                                }

                                String missingId = view.getResources().getResourceName(2131297090);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            }

                            String missingId = view.getResources().getResourceName(2131297054);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        }

                        String missingId = view.getResources().getResourceName(2131297051);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }

                    String missingId = view.getResources().getResourceName(2131297048);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }

                String missingId = view.getResources().getResourceName(2131296398);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

            String missingId = view.getResources().getResourceName(2131296397);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Reached when labelOne is missing; none of the other six ids are checked.
        String missingId = view.getResources().getResourceName(2131296396);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns a detached binding by passing no parent and false, so the root gets no layout params
     * derived from a parent.
     */
    public static TextGridBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TextGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, the root is added before bind runs, so a bind failure leaves
        // the view inside parent.
        View view = inflater.inflate(NPFog.d(2125759467), parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
