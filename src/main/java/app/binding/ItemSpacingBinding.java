/*
 * Binds the item_spacing row, a LinearLayout root holding a drag handle, a label and the two
 * EditText fields etSpacingX and etSpacingY. Both inflate overloads funnel into bind. bind
 * resolves all four children in a fixed order and throws naming the first one it cannot find, so a
 * returned binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.jalratra.valnezo.R;

/**
 * View binding for layout/item_spacing.xml.
 */
public final class ItemSpacingBinding {
    private final LinearLayout root;

    public final ImageView dragHandle;
    public final TextView tvLabel;
    public final EditText etSpacingX;
    public final EditText etSpacingY;

    private ItemSpacingBinding(LinearLayout root, ImageView dragHandle, TextView tvLabel, EditText etSpacingX, EditText etSpacingY) {
        this.root = root;
        this.dragHandle = dragHandle;
        this.tvLabel = tvLabel;
        this.etSpacingX = etSpacingX;
        this.etSpacingY = etSpacingY;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ItemSpacingBinding inflate(LayoutInflater inflater) {
        // Produces a detached row with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static ItemSpacingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflater and done by addView only when attachToParent is
        // true. That path needs a non-null parent.
        View view = inflater.inflate(R.layout.item_spacing, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemSpacingBinding bind(View view) {
        int id;
        // Each break leaves id at the lookup that failed, so the message after the block names it.
        // Reordering these steps changes which missing view is reported first when several are
        // absent.
        missingId: {
            id = R.id.dragHandle;
            ImageView dragHandle = ViewBindings.findChildViewById(view, id);
            if (dragHandle == null) {
                break missingId;
            }
            id = R.id.tvLabel;
            TextView tvLabel = ViewBindings.findChildViewById(view, id);
            if (tvLabel == null) {
                break missingId;
            }
            id = R.id.etSpacingX;
            EditText etSpacingX = ViewBindings.findChildViewById(view, id);
            if (etSpacingX == null) {
                break missingId;
            }
            id = R.id.etSpacingY;
            EditText etSpacingY = ViewBindings.findChildViewById(view, id);
            if (etSpacingY == null) {
                break missingId;
            }
            return new ItemSpacingBinding((LinearLayout) view, dragHandle, tvLabel, etSpacingX, etSpacingY);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
