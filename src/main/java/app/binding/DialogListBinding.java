/*
 * Exposes dialog_list's title, RecyclerView and close and confirm buttons as fields, so the list
 * dialogs sharing this layout wire them without searching. Every path through inflate reaches
 * bind, which checks the four children in order and throws NullPointerException for the first one
 * absent. bind casts its argument to LinearLayout, so it must be the layout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalratra.valnezo.R;

/**
 * View binding for layout/dialog_list.xml, shared by the list dialogs.
 */
public final class DialogListBinding {
    private final LinearLayout root;

    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final TextView closeButton;
    public final TextView confirmButton;

    private DialogListBinding(LinearLayout root, TextView titleText, RecyclerView recyclerView, TextView closeButton, TextView confirmButton) {
        this.root = root;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static DialogListBinding inflate(LayoutInflater inflater) {
        // The parent is null, so the view comes back unattached and without parent-resolved layout
        // parameters.
        return inflate(inflater, null, false);
    }

    public static DialogListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the root itself; the manual addView that follows
        // needs a non-null parent.
        View view = inflater.inflate(R.layout.dialog_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DialogListBinding bind(View view) {
        int id;
        // id is updated before each search, so it names the child that ended the block. For
        // example, a missing closeButton, with titleText and recyclerView present, puts
        // closeButton's resource name in the message.
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.closeButton;
            TextView closeButton = ViewBindings.findChildViewById(view, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.confirmButton;
            TextView confirmButton = ViewBindings.findChildViewById(view, id);
            if (confirmButton == null) {
                break missingId;
            }
            return new DialogListBinding((LinearLayout) view, titleText, recyclerView, closeButton, confirmButton);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
