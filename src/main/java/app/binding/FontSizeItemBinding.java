/*
 * Wraps a font_size_item row whose root is a LinearLayout and exposes its radio button, label and
 * favourite icon as final fields. Both inflate overloads create the view and end in bind, which
 * can also wrap an existing view. bind looks up every child and throws if any is absent, so a
 * returned binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.jalratra.valnezo.R;

/**
 * View binding for layout/font_size_item.xml, the row of the list dialogs and the font picker.
 */
public final class FontSizeItemBinding {
    private final LinearLayout root;

    public final RadioButton radioButton;
    public final TextView label;
    public final ImageView ivFavourite;

    private FontSizeItemBinding(LinearLayout root, RadioButton radioButton, TextView label, ImageView ivFavourite) {
        this.root = root;
        this.radioButton = radioButton;
        this.label = label;
        this.ivFavourite = ivFavourite;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static FontSizeItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater cannot derive layout params for the row, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static FontSizeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params.
        // Attaching is done by addView below, which throws on a null parent when attachToParent is
        // true.
        View view = inflater.inflate(R.layout.font_size_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FontSizeItemBinding bind(View view) {
        int id;
        missingId: {
            // id always holds the lookup in progress, so after a break it names the first missing
            // view, checked in the order radioButton, label, ivFavourite.
            id = R.id.radioButton;
            RadioButton radioButton = ViewBindings.findChildViewById(view, id);
            if (radioButton == null) {
                break missingId;
            }
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(view, id);
            if (label == null) {
                break missingId;
            }
            id = R.id.ivFavourite;
            ImageView ivFavourite = ViewBindings.findChildViewById(view, id);
            if (ivFavourite == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the inflated root is not a LinearLayout.
            return new FontSizeItemBinding((LinearLayout) view, radioButton, label, ivFavourite);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
