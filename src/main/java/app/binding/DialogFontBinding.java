/*
 * Gives typed access to dialog_font's title, language label, close icon and font RecyclerView
 * after one checked lookup. inflate routes into bind, which stops at the first required child it
 * cannot find and reports it by resource name. The root passed to bind must be a LinearLayout, as
 * bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalratra.valnezo.R;

/**
 * View binding for layout/dialog_font.xml.
 */
public final class DialogFontBinding {
    private final LinearLayout root;

    public final TextView tvTitle;
    public final TextView tvLanguage;
    public final ImageView ivClose;
    public final RecyclerView rvFonts;

    private DialogFontBinding(LinearLayout root, TextView tvTitle, TextView tvLanguage, ImageView ivClose, RecyclerView rvFonts) {
        this.root = root;
        this.tvTitle = tvTitle;
        this.tvLanguage = tvLanguage;
        this.ivClose = ivClose;
        this.rvFonts = rvFonts;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static DialogFontBinding inflate(LayoutInflater inflater) {
        // A null parent means the root is neither attached nor given parent-based layout
        // parameters.
        return inflate(inflater, null, false);
    }

    public static DialogFontBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false here even when attachToParent is true, so the returned view is always
        // the root that bind expects.
        View view = inflater.inflate(R.layout.dialog_font, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DialogFontBinding bind(View view) {
        int id;
        // The labeled block lets any failed lookup jump past the constructor with id still set to
        // that lookup. For example, a layout lacking ivClose throws naming ivClose, after tvTitle
        // and tvLanguage were found.
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvLanguage;
            TextView tvLanguage = ViewBindings.findChildViewById(view, id);
            if (tvLanguage == null) {
                break missingId;
            }
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(view, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.rvFonts;
            RecyclerView rvFonts = ViewBindings.findChildViewById(view, id);
            if (rvFonts == null) {
                break missingId;
            }
            return new DialogFontBinding((LinearLayout) view, tvTitle, tvLanguage, ivClose, rvFonts);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
