/*
 * Binds a layout whose root is itself a TextView, so bind does no child lookups and only checks
 * and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import np.NPFog;

/**
 * View binding for a layout whose root is a single TextView.
 */
public final class TextViewBinding {
    private final TextView root;

    /**
     * Holds the same object as root; both fields refer to the inflated TextView.
     */
    public final TextView textView;

    private TextViewBinding(TextView root, TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    public static TextViewBinding bind(View view) {
        // Needed because casting null succeeds and would yield a binding with null fields. A root
        // that is not a TextView fails the cast instead.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) view;
        return new TextViewBinding(textView, textView);
    }

    public static TextViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(NPFog.d(2125759471), parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public TextView getRoot() {
        return root;
    }
}
