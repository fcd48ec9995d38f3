/*
 * Binds checkbox_dialog's title, message, check box and two text buttons to fields in one pass, so
 * a dialog can fill and wire them directly. inflate always ends in bind, which looks up the five
 * children in order and throws NullPointerException naming the first one missing. The view passed
 * to bind must be the layout's root LinearLayout, because bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.jalratra.valnezo.R;

/**
 * View binding for layout/checkbox_dialog.xml.
 */
public final class CheckboxDialogBinding {
    private final LinearLayout root;

    public final TextView tvTitle;
    public final TextView tvMessage;
    public final CheckBox checkBox;
    public final TextView tvNegative;
    public final TextView tvPositive;

    private CheckboxDialogBinding(LinearLayout root, TextView tvTitle, TextView tvMessage, CheckBox checkBox, TextView tvNegative, TextView tvPositive) {
        this.root = root;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.checkBox = checkBox;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static CheckboxDialogBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and the root's layout parameters are
        // left unresolved.
        return inflate(inflater, null, false);
    }

    public static CheckboxDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate's return value the layout root. The attach is then done by
        // hand, which needs a non-null parent.
        View view = inflater.inflate(R.layout.checkbox_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CheckboxDialogBinding bind(View view) {
        int id;
        // Each lookup sets id before searching, so a break leaves the failing id behind. For
        // example, if tvTitle and tvMessage exist but checkBox does not, the exception names
        // checkBox.
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(view, id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(view, id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.tvNegative;
            TextView tvNegative = ViewBindings.findChildViewById(view, id);
            if (tvNegative == null) {
                break missingId;
            }
            id = R.id.tvPositive;
            TextView tvPositive = ViewBindings.findChildViewById(view, id);
            if (tvPositive == null) {
                break missingId;
            }
            return new CheckboxDialogBinding((LinearLayout) view, tvTitle, tvMessage, checkBox, tvNegative, tvPositive);
        }
        // Turns the numeric id into its package:type/name text for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
