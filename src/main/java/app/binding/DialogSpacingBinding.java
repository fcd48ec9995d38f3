/*
 * Wraps dialog_spacing's RecyclerView and its cancel and save buttons as fields, resolved once by
 * bind. Both inflate overloads end in bind, which throws naming the first missing child. bind
 * casts the root to LinearLayout, so the view passed must be one.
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
 * View binding for layout/dialog_spacing.xml.
 */
public final class DialogSpacingBinding {
    private final LinearLayout root;

    public final RecyclerView rvStamps;
    public final TextView btnCancel;
    public final TextView btnSave;

    private DialogSpacingBinding(LinearLayout root, RecyclerView rvStamps, TextView btnCancel, TextView btnSave) {
        this.root = root;
        this.rvStamps = rvStamps;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static DialogSpacingBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root comes back detached and with no parent-based layout
        // parameters.
        return inflate(inflater, null, false);
    }

    public static DialogSpacingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false, so inflate returns the root, which is added to parent afterwards
        // only on request.
        View view = inflater.inflate(R.layout.dialog_spacing, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DialogSpacingBinding bind(View view) {
        int id;
        // id tracks the current lookup. For example, with rvStamps found but btnCancel absent, the
        // break leaves btnCancel's id for the message.
        missingId: {
            id = R.id.rvStamps;
            RecyclerView rvStamps = ViewBindings.findChildViewById(view, id);
            if (rvStamps == null) {
                break missingId;
            }
            id = R.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(view, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btnSave;
            TextView btnSave = ViewBindings.findChildViewById(view, id);
            if (btnSave == null) {
                break missingId;
            }
            return new DialogSpacingBinding((LinearLayout) view, rvStamps, btnCancel, btnSave);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
